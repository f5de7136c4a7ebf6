package mxhd.platform;

import android.content.Context;

import mxhd.platform.ad.BaseBannerAd;
import mxhd.platform.ad.BaseInterstitialAd;
import mxhd.platform.ad.BaseNativeAd;
import mxhd.platform.ad.BaseSplashAd;
import mxhd.platform.ad.BaseVideoAd;

/*
* 平台适配接口
* */

public interface PlatformAdapter {
    /**
     * Called with the application context, before UMStat's real init and the permission check.
     */
    void initPlatform(Context context);
    /**
     * PlatformManager passes the test flag first and the log flag second.
     */
    void initADSDK(boolean b, boolean b1);
    boolean isADInited();
    BaseSplashAd getSplashAd(String args);
    void exitGame(GameExitCallback callback);
    BaseBannerAd getBannerAd(String args);
    void OnPrivacyAgreed(Context context);
    BaseVideoAd getVideoAd(String args);
    void jumpMoreGame();
    void doLogin();
    void getVerifiedInfo();
    BaseNativeAd getNativeAd(String args, String args1);
    BaseInterstitialAd getInterstitialAd(String args, int i);
}
