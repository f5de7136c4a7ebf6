/*
 * One ad and game platform behind a single interface that PlatformManager drives: platform and ad
 * SDK init, privacy consent, login, exit prompts, and factories that return splash, banner, video,
 * native and interstitial ad objects by unit id. isADInited gates PlatformManager's create, update
 * and operate ad calls.
 */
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
    void initPlatform(Context context);
    /**
     * PlatformManager passes AppConfig.ADTest first and ADLog second.
     */
    void initADSDK(boolean isTestAD, boolean isDebug);
    boolean isADInited();
    BaseSplashAd getSplashAd(String adUnitId);
    void exitGame(GameExitCallback callback);
    BaseBannerAd getBannerAd(String adUnitId);
    void OnPrivacyAgreed(Context context);
    BaseVideoAd getVideoAd(String adUnitId);
    void jumpMoreGame();
    void doLogin();
    void getVerifiedInfo();
    BaseNativeAd getNativeAd(String adUnitId, String adType);
    BaseInterstitialAd getInterstitialAd(String adUnitId, int dir);
}
