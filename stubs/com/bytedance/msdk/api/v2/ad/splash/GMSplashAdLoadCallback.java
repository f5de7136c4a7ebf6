package com.bytedance.msdk.api.v2.ad.splash;

import com.bytedance.msdk.api.AdError;

/**
 * Stand-in for the GroMore ad SDK: how a splash load ends.
 */
public interface GMSplashAdLoadCallback {
    void onSplashAdLoadFail(AdError error);
    void onSplashAdLoadSuccess();
    void onAdLoadTimeout();
}
