package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMAdStandIn;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

/**
 * Stand-in for the GroMore ad SDK's full-screen interstitial: a load fills; a show tells
 * onInterstitialFullShow, then onInterstitialFullClosed.
 */
public class GMInterstitialFullAd extends GMAdStandIn {
    private GMInterstitialFullAdListener mListener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        fill(callback::onInterstitialFullAdLoad);
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        mListener = listener;
    }

    public void showAd(Activity activity) {
        if (!takeFill()) {
            post(() -> mListener.onInterstitialFullShowFail(new AdError(-1, "no ad ready")), 0);
            return;
        }
        // Nothing is drawn, and close follows show at once, unlike the SDK, which closes only when
        // the user shuts the ad.
        post(() -> mListener.onInterstitialFullShow(), 0);
        post(() -> mListener.onInterstitialFullClosed(), 0);
    }
}
