/*
 * Application class that pre-initializes the platform layer at process start. It also forwards
 * foreground and background changes from AppFrontBackHelper to the game's JavaScript through
 * JSBridge.OnAppShow and OnAppHide.
 */
package mxhd;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import mxhd.platform.PlatformManager;
import mxhd.util.AppFrontBackHelper;

public class GameAppApplication extends MultiDexApplication {

    public static boolean miSplashEnd = false;


    @Override
    public void onCreate() {
        super.onCreate();
        PlatformManager.getInstance().preInit(this);

        AppFrontBackHelper.getInstance().register(this);
        AppFrontBackHelper.getInstance().addOnAppStatusListener(new AppFrontBackHelper.OnAppStatusListener() {
            @Override
            public void onFront() {
                JSBridge.OnAppShow();
            }

            @Override
            public void onBack() {
                JSBridge.OnAppHide();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here lets classes in secondary dex files load before onCreate uses
        // them.
        MultiDex.install(this);
    }
}
