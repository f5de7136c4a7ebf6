/*
 * Process-wide static settings that the platform and ad code read at call time. ADLog gates debug
 * logging, ADTest and ADLog are passed to the ad SDK init, and SplashADID selects the splash unit.
 */
package mxhd.config;

//这里定义了App中需要配置的一些参数
public class AppConfig {
    //AD的日志开关
    public static Boolean ADLog = true;
    //SDK是否在测试环境中
    public static Boolean ADTest = false;

    /**
     * Used as the Android log tag by ADDebugLog.
     */
    public static String AppTag ="4399App";
    //友盟中添加的渠道
    public static String UMChannel ="4399Channel";

    //开屏广告ID
    public static String SplashADID = "YOUR_SPLASH_AD_ID";

    //如果集成了穿山甲，定义穿山甲开屏广告位ID
    public static String SplashCSJAD = "YOUR_CSJ_SPLASH_AD_ID";

    //穿山甲ID
    public static String CSJAppID="YOUR_CSJ_APP_ID";

    //友盟key 此处必须把key填上
    public static String UMAppKey="YOUR_UMENG_APP_KEY";

    //穿山甲广告ID
    public static String AppID="YOUR_CSJ_APP_ID";

    /**
     * Pages bundled in the app's assets folder, addressed through the android_asset file scheme.
     */
    public static String USERGreenURL = "file:///android_asset/useragreen.html";
    public static String USERPrivateURL = "file:///android_asset/userprivate.html";

}
