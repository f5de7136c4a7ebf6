/*
 * Shows a mediation-SDK banner at the bottom centre of the activity and reports its lifecycle to
 * the script side. showAd loads on demand: without a loaded banner it sets showWhenLoaded and
 * calls loadAd, and onAdLoaded then calls showAd again. The banner view goes into a container that
 * is inflated once and kept invisible until shown. SDK callbacks emit Loaded, Resize, clicked,
 * Close and Error events and answer the stored sign with success or fail.
 */
package mxhd.platform.gromore;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.mxhd.nfbhr.R;

import mxhd.JSBridge;
import mxhd.platform.ad.BannerStyle;
import mxhd.platform.ad.BaseBannerAd;
import mxhd.util.ScreenUtils;
import mxhd.util.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GroMoreBannerAd extends BaseBannerAd
        implements GMBannerAdLoadCallback, GMBannerAdListener {
    private GMBannerAd mBannerAd;
    private View mBannerContainerView;
    /**
     * Set when showAd had to start a load, so that onAdLoaded shows the banner. hideAd clears it,
     * and so does that show.
     */
    private boolean showWhenLoaded = false;
    /**
     * True from onAdLoaded until onAdClosed, since loadAd does not reset it.
     */
    private boolean loaded = false;
    /**
     * Never reset, so onAdShow reports the size only once per instance.
     */
    private boolean isFirstShowed = false;

    public GroMoreBannerAd(Activity activity, String unitId, BannerStyle style) {
        super(activity, unitId, style);
    }

    public static BaseBannerAd getBannerAd(String adUnitId)
    {
        return getBannerAd(adUnitId, GroMoreBannerAd::new);
    }

    @Override
    public void loadAd() {
        // An existing banner is torn down before a new one is created
        if(mBannerAd != null) {
            mBannerAd.destroy();
        }
        mBannerAd = new GMBannerAd(mActivity, mAdUnitId);
        mBannerAd.setAdBannerListener(this);
        // A 600:150 banner across the screen width.
        int widthDp = ScreenUtils.px2dp(ScreenUtils.getScreenWidth());
        // For example, if px2dp gives 360, the slot is 360 by 360*150/600 = 90 dp, and integer
        // division rounds the height down.
        GMAdSlotBanner adSlotBanner = new GMAdSlotBanner.Builder()
                .setBannerSize(6).setImageAdSize(
                        widthDp,
                        widthDp*150/600)
                .setAllowShowCloseBtn(true)
                .setMuted(true)
                .build();
        mBannerAd.loadAd(adSlotBanner,this);
        if(mBannerContainerView == null)
        {
            // doDestroy clears the container, so the next load inflates a new one.
            mBannerContainerView = mActivity.getLayoutInflater().inflate(R.layout.banner,null);
            ViewUtil.setPosZ(mBannerContainerView, 1);
        }
        FrameLayout container = (FrameLayout)mBannerContainerView;
        if (container != null) {
            // Removes any old banner view so that checkAddBannerView can add the new one.
            container.removeAllViews();
        }
        // Attached to the activity on the first load. On later loads only its layout params are
        // reset to bottom centre.
        if(mBannerContainerView.getParent() == null)
        {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            mActivity.addContentView(mBannerContainerView, params);
        }
        else
        {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            mBannerContainerView.setLayoutParams(params);
        }
        // Stays invisible after loading until showAd makes it visible.
        mBannerContainerView.setVisibility(View.INVISIBLE);
    }

    private void checkAddBannerView() {
        FrameLayout container = (FrameLayout)mBannerContainerView;
        // Adds the view only when the container is empty, so repeated shows do not stack banner
        // views.
        if(container != null && container.getChildCount() <= 0 && mBannerAd != null)
        {
            View bannerView = mBannerAd.getBannerView();
            if(bannerView != null)
            {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                container.addView(bannerView, layoutParams);
            }

        }
    }

    @Override
    public void hideAd() {

        if(mBannerContainerView != null)
            mBannerContainerView.setVisibility(View.INVISIBLE);
        showWhenLoaded = false;
        sendEvent("Close", null);
        if(callBackSign != null)
            JSBridge.jsCallback("operateBannerAd", "success", null,callBackSign);
    }

    @Override
    public void showAd()
    {
        // Each call made before a load completes starts a fresh load, which destroys the banner
        // being loaded.
        if(!loaded)
        {
            showWhenLoaded = true;
            loadAd();
            return;
        }
        // mBannerAd is null after doDestroy, while loaded can still be true.
        if(mBannerAd == null)
            return;
        checkAddBannerView();
        updateLayout();
        doOnAdShow();
        if(mBannerContainerView != null)
            mBannerContainerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateAdStyle(BannerStyle style) {
        // This is a reference check: passing the same style object again skips updateLayout, while
        // a different object with equal values still updates.
        if(style == mStyle)
            return;
        mStyle = style;
        updateLayout();
    }

    @Override
    public void updateLayout() {

    }

    @Override
    public void doDestroy() {
        // Releases the SDK banner and detaches the container. Nulling the container makes the next
        // loadAd inflate a fresh one.
        if(mBannerAd != null)
        {
            mBannerAd.destroy();
            mBannerAd = null;
        }
        if(mBannerContainerView != null && mBannerContainerView.getParent() != null)
        {
            ((ViewGroup)mBannerContainerView.getParent()).removeView(mBannerContainerView);
        }
        mBannerContainerView = null;
        if(callBackSign != null)
            JSBridge.jsCallback("operateBannerAd", "success", null,callBackSign);
    }

    @Override
    public void doOnAdShow()
    {
        // Width and height are the container's size in pixels, which is 0 if it has not been laid
        // out yet. They go out as a Resize event after the success callback.
        FrameLayout container = (FrameLayout) mBannerContainerView;
        int height = container.getHeight();
        int width = container.getWidth();
        JSONObject obj = new JSONObject();
        try {
            obj.put("width",width);
            obj.put("height",height);
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        if(callBackSign != null)
            JSBridge.jsCallback("operateBannerAd", "success", null,callBackSign);
        sendEvent("Resize", obj);
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClosed() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("closeByUser",true);
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        sendEvent("Close", obj);
        // A later showAd loads a new banner.
        loaded = false;
        if(mBannerAd != null)
        {
            mBannerAd.destroy();
            mBannerAd = null;
        }
    }

    @Override
    public void onAdClicked() {
        sendEvent("clicked", null);
    }

    @Override
    public void onAdShow() {
        // Only the first SDK show per instance calls doOnAdShow, while showAd calls it on every
        // explicit show.
        if(!isFirstShowed)
        {
            doOnAdShow();
            isFirstShowed = true;
        }
    }

    @Override
    public void onAdShowFail(AdError adError) {
        sendEvent("Error", null);
        if(callBackSign != null)
            JSBridge.jsCallback("operateBannerAd", "fail", null,callBackSign);
    }


    @Override
    public void onAdFailedToLoad(AdError adError) {
        sendEvent("Error", null);
        if(callBackSign != null)
            JSBridge.jsCallback("operateBannerAd", "fail", null,callBackSign);
    }

    @Override
    public void onAdLoaded() {
        sendEvent("Loaded", null);
        loaded = true;
        // showAd runs with loaded already true, so it shows the banner instead of loading again.
        // The flag is cleared only after that.
        if(showWhenLoaded)
        {
            showAd();
            showWhenLoaded = false;
        }
    }

    @Override
    public void onAdLeftApplication() {

    }
}
