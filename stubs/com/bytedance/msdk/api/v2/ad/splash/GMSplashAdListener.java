package com.bytedance.msdk.api.v2.ad.splash;

import com.bytedance.msdk.api.AdError;

/**
 * Stand-in for the GroMore ad SDK: what a shown splash ad reports.
 */
public interface GMSplashAdListener {
    void onAdShowFail(AdError error);
    void onAdShow();
    void onAdSkip();
    void onAdDismiss();
    void onAdClicked();
}
