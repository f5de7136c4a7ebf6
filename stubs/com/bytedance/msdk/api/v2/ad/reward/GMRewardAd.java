package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.GMAdStandIn;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

/**
 * Stand-in for the GroMore ad SDK's reward video: a load fills; a show tells onRewardedAdShow,
 * onRewardVerify and onRewardedAdClosed to the listener set by then.
 */
public class GMRewardAd extends GMAdStandIn {
    private GMRewardedAdListener mListener;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        fill(callback::onRewardVideoAdLoad);
    }

    public void showRewardAd(Activity activity) {
        if (!takeFill()) {
            post(() -> mListener.onRewardedAdShowFail(new AdError(-1, "no ad ready")), 0);
            return;
        }
        // Show, reward and close come in one posted turn with nothing on screen, unlike the SDK,
        // where the user watches the video first.
        post(() -> {
            mListener.onRewardedAdShow();
            mListener.onRewardVerify(new RewardItem() {});
            mListener.onRewardedAdClosed();
        }, 0);
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        mListener = listener;
    }

    public void setRewardPlayAgainListener(GMRewardedAdListener listener) {
    }
}
