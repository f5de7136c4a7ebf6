package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.ad.GMAdStandIn;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

/**
 * Stand-in for the GroMore ad SDK's banner: a load fills and tells onAdLoaded; the banner view is
 * a plain "Ad" view of the requested size.
 */
public class GMBannerAd extends GMAdStandIn {
    private GMAdSlotBanner mSlot;
    private View mBannerView;

    public GMBannerAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    /**
     * The listener is dropped in this stub, so no banner show or click event reaches the app,
     * unlike the SDK, which reports them.
     */
    public void setAdBannerListener(GMBannerAdListener listener) {
    }

    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        mSlot = slot;
        fill(callback::onAdLoaded);
    }

    public View getBannerView() {
        if (mBannerView == null && isReady()) {
            float density = mActivity.getResources().getDisplayMetrics().density;
            TextView banner = new TextView(mActivity);
            banner.setText("Ad");
            banner.setGravity(Gravity.CENTER);
            banner.setTextColor(Color.WHITE);
            banner.setBackgroundColor(Color.rgb(30, 144, 255));
            banner.setWidth((int) (mSlot.width * density));
            banner.setHeight((int) (mSlot.height * density));
            mBannerView = banner;
        }
        return mBannerView;
    }
}
