package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.v2.ad.GMAdStandIn;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

/**
 * Stand-in for the GroMore ad SDK's splash ad: a load fills; showAd puts a plain view into the
 * container and tells onAdShow, then onAdDismiss a few seconds later.
 */
public class GMSplashAd extends GMAdStandIn {
    private static final long SHOW_MILLIS = 3000;
    private GMSplashAdListener mListener;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        mListener = listener;
    }

    public void loadAd(GMAdSlotSplash slot, PangleNetworkRequestInfo info, GMSplashAdLoadCallback callback) {
        fill(callback::onSplashAdLoadSuccess);
    }

    public void showAd(ViewGroup container) {
        takeFill();
        View ad = new View(mActivity);
        ad.setBackgroundColor(Color.rgb(255, 140, 0));
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        post(() -> mListener.onAdShow(), 0);
        post(() -> mListener.onAdDismiss(), SHOW_MILLIS);
    }
}
