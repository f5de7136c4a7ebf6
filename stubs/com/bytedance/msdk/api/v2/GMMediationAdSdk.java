package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the GroMore mediation SDK, which is not rebuilt here: its config counts as loaded
 * once initialize has run, and a registered config callback is then told on the main looper.
 */
public class GMMediationAdSdk {
    private static boolean sConfigLoaded = false;
    private static GMSettingConfigCallback sConfigCallback;

    public static void initialize(Context context, GMAdConfig config) {
        System.out.println("GMMediationAdSdk: initialize " + config.appId + " " + config.appName);
        sConfigLoaded = true;
        if (sConfigCallback != null) registerConfigCallback(sConfigCallback);
    }

    public static boolean configLoadSuccess() {
        return sConfigLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        sConfigCallback = callback;
        if (sConfigLoaded) new Handler(Looper.getMainLooper()).post(callback::configLoad);
    }

    public static void requestPermissionIfNecessary(Context context) {
    }
}
