/*
 * Starts Umeng analytics in two steps, a pre-init and then a full init, both with the same app key
 * and channel, and reports the process being killed.
 */
package mxhd.ument;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import mxhd.config.AppConfig;

/**
 * Umeng analytics with the app key and channel from AppConfig.
 */
public class UMStat {
    public static void PreInit(Context context) {
        UMConfigure.preInit(context, AppConfig.UMAppKey, AppConfig.UMChannel);
    }

    public static void RealInit(Context context) {
        // The device type is phone, and the last argument, the push secret, is left empty.
        UMConfigure.init(context, AppConfig.UMAppKey, AppConfig.UMChannel, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public static void OnKillProcess(Context context) {
        MobclickAgent.onKillProcess(context);
    }
}
