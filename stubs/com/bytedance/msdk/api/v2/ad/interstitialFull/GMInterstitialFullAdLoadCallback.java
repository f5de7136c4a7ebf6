package com.bytedance.msdk.api.v2.ad.interstitialFull;

import com.bytedance.msdk.api.AdError;

/**
 * Stand-in for the GroMore ad SDK: how a full-screen interstitial load ends.
 */
public interface GMInterstitialFullAdLoadCallback {
    void onInterstitialFullLoadFail(AdError adError);
    void onInterstitialFullAdLoad();
    void onInterstitialFullCached();
}
