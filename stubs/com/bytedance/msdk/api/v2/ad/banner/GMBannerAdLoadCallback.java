package com.bytedance.msdk.api.v2.ad.banner;

import com.bytedance.msdk.api.AdError;

/**
 * Stand-in for the GroMore ad SDK: how a banner load ends.
 */
public interface GMBannerAdLoadCallback {
    void onAdFailedToLoad(AdError adError);
    void onAdLoaded();
}
