/*
 * Singleton that runs app startup and routes ad and platform requests to one PlatformAdapter. The
 * expected order is preInit with a context, then init with the activity, then initPlatform.
 * initPlatform starts the adapter and stats, asks for permissions at most once every two days,
 * initializes the ad SDK and shows the splash, and completion reaches the PlatformInitCallback
 * through OnInitComplete. alertUserAgreement shows the consent dialog until it is accepted and
 * stores the acceptance in SharedPreferences. Each create, update and operate ad method first
 * checks that the adapter is initialized, and otherwise answers fail through JSBridge.jsCallback
 * with the caller's callBackSign.
 */
package mxhd.platform;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import mxhd.JSBridge;
import mxhd.config.AppConfig;
import mxhd.platform.ad.BannerStyle;
import mxhd.platform.ad.BaseBannerAd;
import mxhd.platform.ad.BaseInterstitialAd;
import mxhd.platform.ad.BaseNativeAd;
import mxhd.platform.ad.BaseSplashAd;
import mxhd.platform.ad.BaseVideoAd;
import mxhd.platform.ad.NativeStyle;
import mxhd.platform.gromore.GroMoreAdapter;
import mxhd.premission.IPermissionsListener;
import mxhd.premission.PermissionsManager;
import mxhd.ui.UserAgreedDialog;
import mxhd.ui.UserAgreedDialogStyle;
import mxhd.ument.UMStat;

public class  PlatformManager {

    //新建一个GroMore 广告的平台协议
    private PlatformAdapter mAdapter = new GroMoreAdapter();
    /**
     * Set by init and read by nearly every method, so init must run before initPlatform or any ad
     * call; doExitApp sets it back to null.
     */
    public Activity mActivity;
    //平台初始化回调
    private PlatformInitCallback initCallback;

    /**
     * Holder-class idiom: the instance is built on the first getInstance call, and JVM class
     * initialization ensures it is built once even when the first calls are concurrent.
     */
    public static PlatformManager getInstance() {
        return PlatformManager.SingletonClassInstance.instance;
    }

    private static class SingletonClassInstance {
        private static final PlatformManager instance = new PlatformManager();
    }

    private PlatformManager() {}

    /**
     * Needs no activity, so it can run before init supplies one.
     */
    public void preInit(Context context) {
        UMStat.PreInit(context);
    }

    public void init(Activity activity) {
        mActivity = activity;
    }

    /**
     * The callback is stored before anything starts, because the no-splash path later reaches
     * OnInitComplete, which reads it. All three steps run in order on the caller's thread, and
     * each uses the application context rather than the activity.
     */
    public void initPlatform(PlatformInitCallback callback) {
        initCallback = callback;
        mAdapter.initPlatform(mActivity.getApplicationContext());
        UMStat.RealInit(mActivity.getApplicationContext());
        requestPermission();
    }

    private void requestPermission() {
        // 检测是否需要重新申请权限
        SharedPreferences preferences = mActivity.getSharedPreferences("requestPermissionTime", Context.MODE_PRIVATE);
        long lastRequestTime = preferences.getLong("lastRequestTime", 0);
        long currentTime = System.currentTimeMillis();
        // Whole days by integer division: 47 hours gives 1 and skips the request, while 48 hours
        // gives 2 and asks again. A clock set backwards gives a negative value and also skips.
        long daysDiff = (currentTime - lastRequestTime) / (24 * 60 * 60 * 1000);

        if (daysDiff >= 2) {
            // 每隔两天请求权限
            SharedPreferences.Editor editor = preferences.edit();
            // The timestamp is saved before the outcome is known, so a refused request is also not
            // repeated for two days.
            editor.putLong("lastRequestTime", currentTime);
            editor.apply();

            PermissionsManager.getInstance().requestPermission(mActivity, new IPermissionsListener() {
                @Override
                public void onSuccess() {
                    // Both listener outcomes and the skip branch lead to initAD, so ad init never
                    // depends on the permissions being granted.
                    initAD();
                }

                @Override
                public void onFailed(String permission) {
                    // A refusal goes on without the permission, as a launch inside the window does.
                    initAD();
                }
            });
        } else {
            // 每隔两天之内不需要重新申请权限，直接执行其他代码
            initAD();
        }

    }

    private void initAD() {
        boolean enableLog = AppConfig.ADLog;
        boolean enableTest = AppConfig.ADTest;

        // The splash follows immediately after this call returns; nothing here waits for an SDK
        // init result.
        mAdapter.initADSDK(enableTest, enableLog);
        ShowSplash();
    }

    /**
     * Shows the agreement dialog for reading only: both buttons just dismiss it, nothing is stored
     * and the adapter is not told. The work is posted to the UI thread, so any thread may call
     * this.
     */
    public void showPrivateView() {
        mActivity.runOnUiThread(() -> {
            UserAgreedDialog dialog = new UserAgreedDialog(mActivity, UserAgreedDialogStyle.NormalStyle,false);
            dialog.setCancelBtn(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setOKBtn(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        });
    }

    /**
     * The adapter shows the confirmation prompt. Only onExitConfirm leads to doExitApp, and cancel
     * leaves the app running.
     */
    public void exitApp() {
        mAdapter.exitGame(new GameExitCallback() {
            @Override
            public void onExitConfirm() {
                doExitApp();
            }
            @Override
            public void onExitCancel() {
            }
        });
    }

    /**
     * Stats are told first while mActivity is still set, then the activity finishes and the
     * reference is cleared before the process is killed; afterwards any method that reads
     * mActivity throws NullPointerException.
     */
    public void doExitApp() {
        UMStat.OnKillProcess(mActivity.getApplicationContext());
        mActivity.finish();
        mActivity = null;
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * An accepted agreement is remembered under userAgreementResult, so later calls skip the
     * dialog and call onAgree at once. A decline stores nothing and the dialog returns on the next
     * call. Unlike showPrivateView this is not posted to the UI thread, so it must be called on
     * that thread.
     */
    public void alertUserAgreement(UserAgreementCallBack callBack) {
        SharedPreferences sp = mActivity.getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE);
        boolean result = sp.getBoolean("userAgreementResult", false);
        if (result) {
            if (callBack != null) callBack.onAgree();
            return;
        }
        UserAgreedDialog dialog = new UserAgreedDialog(mActivity, UserAgreedDialogStyle.NormalStyle, true);
        dialog.setCancelBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callBack != null) callBack.onDisagree();
            }
        });
        dialog.setOKBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The acceptance is written before the adapter and callback are told, so a crash
                // in either still leaves consent recorded.
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("userAgreementResult", true);
                editor.apply();
                dialog.dismiss();
                // The adapter hears about consent only on a fresh acceptance, not when a stored
                // acceptance returns early above.
                mAdapter.OnPrivacyAgreed(mActivity.getApplicationContext());
                if (callBack != null) callBack.onAgree();
            }
        });
        dialog.show();
    }

    /**
     * The activity forwards its permission results here so that PermissionsManager can resolve the
     * request made in requestPermission.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PermissionsManager.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public void jumpMoreGame(){
        mAdapter.jumpMoreGame();
    }

    public void doLogin() {
        mAdapter.doLogin();
    }

    /**
     * All ad entry points share this guard: a null or uninitialized adapter answers fail under the
     * method's own name with the caller's callBackSign, and nothing is created or queued.
     */
    public void operateVideoAd(String adUnitId, String type, String callBackSign) {
        if (mAdapter == null || !mAdapter.isADInited()) {
            JSBridge.jsCallback("operateVideoAd", "fail", null, callBackSign);
            return;
        }
        BaseVideoAd.operateVideoAd(mActivity, mAdapter, adUnitId, type, callBackSign);
    }

    public void createRewardVideo(String adUnitId, String callBackSign) {
        if (mAdapter == null || !mAdapter.isADInited()) {
            JSBridge.jsCallback("createRewardVideo", "fail", null, callBackSign);
            return;
        }
        BaseVideoAd.createRewardVideo(mActivity, mAdapter, adUnitId, callBackSign);

    }

    public void updateBannerAd(String adUnitID, BannerStyle style, String callBackSign) {
        if (mAdapter == null || !mAdapter.isADInited()) {
            JSBridge.jsCallback("updateBannerAd", "fail", null, callBackSign);
            return;
        }
        BaseBannerAd.updateBannerAd(mActivity, mAdapter, adUnitID, style, callBackSign);
    }

    public void createBannerAd(String adUnitId, BannerStyle style, String callBackSign) {
        if (mAdapter == null || !mAdapter.isADInited()) {
            JSBridge.jsCallback("createBannerAd", "fail", null, callBackSign);
            return;
        }
        BaseBannerAd.createBannerAd(mActivity, mAdapter, adUnitId, style, callBackSign);
    }

    public void operateBannerAd(String adUnitId, String type, String callBackSign) {
        if (mAdapter == null || !mAdapter.isADInited()) {
            JSBridge.jsCallback("operateBannerAd", "fail", null, callBackSign);
            return;
        }
        BaseBannerAd.operateBannerAd(mActivity, mAdapter, adUnitId, type, callBackSign);
    }
    public void createInterstitialAd(String adUnitId,int dir, String callBackSign) {
        if (mAdapter == null || !mAdapter.isADInited()) {
            JSBridge.jsCallback("createInterstitialAd", "fail", null, callBackSign);
            return;
        }
        BaseInterstitialAd.createInterstitialAd(mActivity, mAdapter, adUnitId, dir, callBackSign);
    }
    public void operateInterstitialAd(String adUnitID, String type, String callBackSign) {
        if (mAdapter == null || !mAdapter.isADInited()) {
            JSBridge.jsCallback("operateInterstitialAd", "fail", null, callBackSign);
            return;
        }
        BaseInterstitialAd.operateInterstitialAd(mActivity, mAdapter, adUnitID, type, callBackSign);
    }

    public void updateNativeAd(String adUnitId, NativeStyle style, String callBackSign) {
        if (mAdapter == null || !mAdapter.isADInited()) {
            JSBridge.jsCallback("updateNativeAd", "fail", null, callBackSign);
            return;
        }
        BaseNativeAd.updateNativeAd(mActivity, mAdapter, adUnitId, style, callBackSign);
    }

    public void createNativeAd(String adUnitId, NativeStyle style, String callBackSign) {
        if (mAdapter == null || !mAdapter.isADInited()) {
            JSBridge.jsCallback("createNativeAd", "fail", null, callBackSign);
            return;
        }
        BaseNativeAd.createNativeAd(mActivity, mAdapter, adUnitId, style, callBackSign);
    }

    public void operateNativeAd(String adUnitId, String type, String adType, String callBackSign) {
        if (mAdapter == null || !mAdapter.isADInited()) {
            JSBridge.jsCallback("operateNativeAd", "fail", null, callBackSign);
            return;
        }
        // The only operate call that passes an extra adType through to the native ad.
        BaseNativeAd.operateNativeAd(mActivity, mAdapter, adUnitId, type, adType, callBackSign);
    }

    /**
     * A null adapter or splash ad means no splash, so init completes without one.
     */
    public void ShowSplash() {
        if (mAdapter == null){//广告管理器无创建适配器说明无广告
            OnInitComplete();
            return;
        }
        BaseSplashAd splash = mAdapter.getSplashAd(AppConfig.SplashADID);//读取开屏广告位ID，创建一个新的开屏广告对象
        if (splash != null) {
            // The splash gets the current activity before it loads. When a splash exists, this
            // method does not call OnInitComplete itself.
            splash.mActivity = this.mActivity;
            splash.loadSplash();
        } else OnInitComplete();
    }

    //平台初始化完成时通知回调
    public void OnInitComplete() {
        // Both notifiers do nothing if initPlatform was never called, because initCallback is then
        // null.
        if (this.initCallback != null)
        {
            initCallback.onComplete();
        }
    }
    public void OnInitError() {
        if (this.initCallback != null)
        {
            initCallback.onError();
        }
    }
}
