package com.bytedance.msdk.api.v2.ad.reward;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;

/**
 * Stand-in for the GroMore ad SDK: what a shown reward video reports.
 */
public interface GMRewardedAdListener {
    void onRewardClick();
    void onRewardVerify(RewardItem rewardItem);
    void onRewardedAdShow();
    void onRewardedAdShowFail(AdError adError);
    void onRewardedAdClosed();
    void onVideoComplete();
    void onVideoError();
    void onSkippedVideo();
}
