/*
 * Connects the platform adapter interface to the mediation SDK. initPlatform must store a context
 * before initADSDK, which initializes the SDK once per process with the config from buildV2Config.
 * Ad lookups go to the matching GroMore ad classes, keyed by the caller's id. isADInited reports
 * ready only after both local init and the SDK's own config load. The login, verification,
 * privacy-consent and more-games hooks are empty here.
 */
package mxhd.platform.gromore;

import android.content.Context;
import android.provider.Settings;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.mxhd.nfbhr.R;

import mxhd.config.AppConfig;
import mxhd.platform.GameExitCallback;
import mxhd.platform.PlatformAdapter;
import mxhd.platform.ad.ADDebugLog;
import mxhd.platform.ad.BaseBannerAd;
import mxhd.platform.ad.BaseInterstitialAd;
import mxhd.platform.ad.BaseNativeAd;
import mxhd.platform.ad.BaseSplashAd;
import mxhd.platform.ad.BaseVideoAd;

public class GroMoreAdapter implements PlatformAdapter {
    private Context context;
    /**
     * Static, so the SDK is initialized at most once per process, even if several adapters are
     * created.
     */
    private static boolean sInit = false;
    public void initPlatform(Context ctx)
    {
        context = ctx;
    }

    @Override
    public void OnPrivacyAgreed(Context ctx) {
        
    }

    /**
     * Needs both conditions: initADSDK has run, and the SDK reports its settings config as loaded.
     */
    @Override
    public boolean isADInited() {
        return sInit && GMMediationAdSdk.configLoadSuccess();
    }

    @Override
    public void doLogin() {
    
    }

    @Override
    public void getVerifiedInfo() {
    
    }

    private String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }


    /**
     * Confirms the exit at once without asking the player. A null callback is ignored.
     */
    @Override
    public void exitGame(GameExitCallback callback) {
        if(callback != null)
            callback.onExitConfirm();
    }

    /**
     * Later calls only log, so the flags from the first call stay in effect. sInit is set right
     * after initialize and before any config callback, so isADInited can stay false until
     * configLoadSuccess turns true.
     */
    public void initADSDK(boolean isTestAD, boolean isDebug)
    {
        ADDebugLog.i("GMMediationAdSdk config load。。。。。。。。。");
        if(!sInit)
        {
            GMAdConfig adConfig = buildV2Config(this.context, isTestAD, isDebug);
            GMMediationAdSdk.initialize(context, adConfig);
            sInit = true;
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                  ADDebugLog.i("GMMediationAdSdk config load");
                }
            });
            GMMediationAdSdk.requestPermissionIfNecessary(context);

        }
    }
    // 获取聚合广告组件的config配置
    public GMAdConfig buildV2Config(Context context, boolean isTestAD, boolean isDebug) {
        // The test and debug flags come from initADSDK. The app id comes from AppConfig and the
        // app name from resources.
        return new GMAdConfig.Builder()
                 .setAppId(AppConfig.AppID)
                 .setAppName(context.getString(R.string.app_name))
                 .setDebug(isDebug)
                 .setOpenAdnTest(isTestAD)
                 .setPangleOption(new GMPangleOption.Builder()
                    .setIsPaid(false)
                    .setTitleBarTheme(0)
		    // 是否允许sdk展示通知栏提示
                    .setAllowShowNotify(true)
                    .setAllowShowPageWhenScreenLock(true)
                    .setNeedClearTaskReset()
                    .build())
                 .setPrivacyConfig(new GMPrivacyConfig() {
                	// 是否允许sdk使用手机状态信息
                    @Override
                    public boolean isCanUsePhoneState() {
                        // Phone state use is allowed, and the age group reported to the SDK is
                        // adult.
                        return true;
                    }
                    @Override
                    public GMAdConstant.ADULT_STATE getAgeGroup(){
                        return GMAdConstant.ADULT_STATE.AGE_ADULT;
                    }
                })
                .build();
    }

    /**
     * Each getter passes the key to the matching GroMore class's static lookup. The native type
     * and interstitial type are passed through unchanged.
     */
    @Override
    public BaseNativeAd getNativeAd(String key,String adType) {
        return GroMoreNativeAd.getNativeAd(key,adType);
    }

    @Override
    public BaseInterstitialAd getInterstitialAd(String key, int type) {
        return GroMoreInterstitialAd.getInterstitialAd(key,type);
    }

    @Override
    public BaseBannerAd getBannerAd(String key) {
        return GroMoreBannerAd.getBannerAd(key);
    }

    @Override
    public BaseVideoAd getVideoAd(String key) {
        return GroMoreVideoAd.getVideoAd(key);
    }

    @Override
    public void jumpMoreGame() {
        
    }

    @Override
    public BaseSplashAd getSplashAd(String key) {
        return GroMoreSplashAd.getSplashAd(key);
    }
}
