package com.bytedance.msdk.api.v2.ad.banner;

import com.bytedance.msdk.api.AdError;

/**
 * Stand-in for the GroMore ad SDK: what a banner reports while it is on screen.
 */
public interface GMBannerAdListener {
    void onAdOpened();
    void onAdClosed();
    void onAdClicked();
    void onAdShow();
    void onAdShowFail(AdError adError);
    void onAdLeftApplication();
}
