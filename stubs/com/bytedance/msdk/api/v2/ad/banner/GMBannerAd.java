package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.bytedance.msdk.api.v2.ad.GMAdStandIn;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

/**
 * Stand-in for the GroMore ad SDK's banner: a load fills and tells onAdLoaded; the banner view is
 * a plain view of the requested size.
 */
public class GMBannerAd extends GMAdStandIn {
    private GMAdSlotBanner mSlot;
    private View mBannerView;

    public GMBannerAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
    }

    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        mSlot = slot;
        fill(callback::onAdLoaded);
    }

    public View getBannerView() {
        if (mBannerView == null && isReady()) {
            float density = mActivity.getResources().getDisplayMetrics().density;
            mBannerView = new View(mActivity);
            mBannerView.setBackgroundColor(Color.rgb(30, 144, 255));
            mBannerView.setMinimumWidth((int) (mSlot.width * density));
            mBannerView.setMinimumHeight((int) (mSlot.height * density));
        }
        return mBannerView;
    }
}
