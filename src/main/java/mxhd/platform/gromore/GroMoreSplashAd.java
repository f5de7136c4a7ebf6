/*
 * Shows a GroMore splash ad over the whole activity while platform start-up waits. loadSplash
 * creates the ad, installs an inflated container as the activity's content view, and requests an
 * ad sized to the screen with a 4-second timeout and Pangle network details from AppConfig. A
 * successful load leads to showSplash, which renders into that container. Every SDK callback that
 * acts switches to the UI thread before touching views.
 */
package mxhd.platform.gromore;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.mxhd.nfbhr.R;

import mxhd.config.AppConfig;
import mxhd.platform.PlatformManager;
import mxhd.platform.ad.ADDebugLog;
import mxhd.platform.ad.BaseSplashAd;
import mxhd.util.ScreenUtils;
import mxhd.util.ViewUtil;

/**
 * Full-screen splash. A failed load, a load timeout, a failed show and a dismiss all end in
 * doDestroy, which tells PlatformManager that initialisation can continue.
 */
public class GroMoreSplashAd extends BaseSplashAd {
    /**
     * Load timeout in milliseconds, passed to setTimeOut; 4000 lies inside the range the SDK
     * comment allows.
     */
    private static final int AD_TIME_OUT = 4000;
    private GMSplashAd mSplashAd;
    private FrameLayout mSplashContainer;

    /**
     * Each branch posts to the UI thread because doDestroy and showSplash both change the view
     * tree.
     */
    private GMSplashAdLoadCallback loadCallback= new GMSplashAdLoadCallback() {

        @Override
        public void onSplashAdLoadFail(AdError error) {
            ADDebugLog.i("onSplashAdLoadFail" + error.toString());
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    doDestroy();
                }
            });

        }

        @Override
        public void onSplashAdLoadSuccess() {
            ADDebugLog.i("onSplashAdLoadSuccess");
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showSplash();
                }
            });

        }

        @Override
        public void onAdLoadTimeout() {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    doDestroy();
                }
            });
        }
    };

    /**
     * Show, skip and click are ignored; only show failure and dismiss end the splash.
     */
    public GMSplashAdListener adListener =  new GMSplashAdListener() {
        @Override
        public void onAdShowFail(AdError error) {
            ADDebugLog.i("onSplashAdLoadFail" + error.toString());
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    doDestroy();
                }
            });
        }

        @Override
        public void onAdShow() {
        }

        @Override
        public void onAdSkip() {
        }

        @Override
        public void onAdDismiss() {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    doDestroy();
                }
            });
        }

        @Override
        public void onAdClicked() {
        }
    };

    public static BaseSplashAd getSplashAd(String adUnitId) {
        // The constructor reference serves as the factory and takes the unit id.
        return BaseSplashAd.getSplashAd(adUnitId, GroMoreSplashAd::new);
    }

    public GroMoreSplashAd(String adUnitID) {
        super(adUnitID);
    }

    @Override
    public void loadSplash() {
        super.loadSplash();

        // A new ad object is created on every call and replaces the field before the listener is
        // attached.
        mSplashAd = new GMSplashAd(mActivity, mAdUnitId);

        //设置广告状态监听 GMSplashAdListener
        mSplashAd.setAdSplashListener(adListener);
        //初始化mSplashContainer
        if (mSplashContainer == null) {
            // The container is inflated only once, with no parent, then set as the whole content
            // view with MATCH_PARENT in both directions so the splash covers the activity.
            mSplashContainer = (FrameLayout) mActivity.getLayoutInflater().inflate(R.layout.splash_view,null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mActivity.setContentView(mSplashContainer, params);
        }

        //构建开屏广告请求参数对象
        GMAdSlotSplash gmAdSlotSplash = new GMAdSlotSplash.Builder()
                .setImageAdSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()) //单位dp 必设：开屏广告宽高大小
                .setTimeOut(AD_TIME_OUT) //开屏广告超时设置,取值范围[3000, 5000]或者设置为0（0为代码默认，按照之前的规则超时时间为3-5s），不可随意设置
                .setSplashButtonType(1) // 设置开屏广告点击部分下载与浏览器的类型： 必填：1、全屏可点击，点击后开始下载状态;  2、可点击区域可自定义
                .setDownloadType(1) //下载框是否展示 :  1、用户在前台开始下载才会有弹框 ; 2、用户在前后台都会弹框
//                默认值:1
                .build();

        //传输自定义的广告请求参数bean（可选，sdk有默认值）
        PangleNetworkRequestInfo pangleNetworkRequestInfo = new PangleNetworkRequestInfo(AppConfig.CSJAppID,  AppConfig.SplashCSJAD);


        //开始加载广告
        mSplashAd.loadAd(gmAdSlotSplash, pangleNetworkRequestInfo, loadCallback);
    }

    @Override
    public void doDestroy() {
        if (mSplashAd != null) {
            mSplashAd.destroy();
            mSplashAd = null;
            // This call sits inside the null check, so start-up continues once per ad. If a show
            // failure and a dismiss both arrive, the first clears mSplashAd and the second skips
            // this call.
            PlatformManager.getInstance().OnInitComplete();
        }
        // The container is emptied and detached, but the field keeps it, so a later loadSplash
        // skips both inflating and setContentView.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
            ViewUtil.removeSelfFromParent(mSplashContainer);
        }
    }

    @Override
    public void showSplash() {
        super.showSplash();
        // Returns early when an end callback has already destroyed the ad before the show.
        if (mSplashAd == null) {
            return;
        }
        mSplashAd.showAd(mSplashContainer);

    }
}
