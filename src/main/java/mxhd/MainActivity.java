/*
 * Launcher activity that switches to full-screen, shows a splash dialog, then initializes the
 * platform layer. When that finishes it creates the game engine and makes the engine's view the
 * content. Platform success and platform failure both lead to initEngine, so the game starts
 * either way. Pause, resume and destroy reach the engine plugin only once isLoad is set, because
 * mPlugin is null before initEngine. Permission results are handed to PlatformManager.
 */
package mxhd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

import eldetia.game.IMarket.IPlugin;
import eldetia.game.IMarket.IPluginRuntimeProxy;
import eldetia.game.Market.GameEngine;

import mxhd.platform.PlatformInitCallback;
import mxhd.platform.PlatformManager;
import mxhd.util.ScreenUtils;

public class MainActivity extends Activity {
      /**
       * Static so that JSBridge.setTips can reach the dialog. It is assigned in onCreate.
       */
      public static SplashDialog mSplashDialog;
    public static final int AR_CHECK_UPDATE = 1;

    private IPlugin mPlugin = null;
    private IPluginRuntimeProxy mProxy = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setImmersiveMode();

        // Assigned before the platform and engine start, so ScreenUtils has a context from then
        // on.
        ScreenUtils.mContext = this;

        mSplashDialog = new SplashDialog(this);

        mSplashDialog.showSplash();

        initPlatform();

    }

    /**
     * The runtime proxy is attached before options are set and before init. The engine view then
     * replaces the activity content. isLoad is set last, so lifecycle forwarding starts only after
     * the plugin exists.
     */
    public void initEngine()
    {
        mProxy = new RuntimeProxy(this);
        mPlugin = new GameEngine(this);
        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        mPlugin.game_plugin_set_option("localize","true");
        mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");
        mPlugin.game_plugin_init(3);
        View view = mPlugin.game_plugin_get_view();
        setContentView(view);
        isLoad = true;
    }

    /**
     * Guards the lifecycle forwarding and stays false until initEngine has finished.
     */
    boolean isLoad = false;
    @Override
    protected void onPause() {
        super.onPause();
        if(isLoad)
        mPlugin.game_plugin_onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isLoad)
        mPlugin.game_plugin_onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(isLoad)
        mPlugin.game_plugin_onDestory();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The activity is registered with init before initPlatform runs. Both callbacks call
     * initEngine, so a platform error does not block the game.
     */
    private void initPlatform() {
        PlatformManager.getInstance().init(this);
        PlatformManager.getInstance().initPlatform(new PlatformInitCallback() {
            @Override
            public void onComplete() {
                initEngine();
            }

            @Override
            public void onError() {
                initEngine();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PlatformManager.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Both the cutout mode field and the immersive-sticky flag are looked up by name through
     * reflection. If either is missing, the exception is printed and setSystemUiVisibility is
     * never reached, so no UI flags are applied.
     */
    private void setImmersiveMode() {
        Window window = getWindow();
        WindowManager.LayoutParams para = window.getAttributes();
        try {
            Field layoutInDisplayCutoutModeField = para.getClass().getField("layoutInDisplayCutoutMode");
            Field layoutInDisplayCutoutModeFieldValue = para.getClass().getDeclaredField("LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES");
            layoutInDisplayCutoutModeField.setInt(para, layoutInDisplayCutoutModeFieldValue.getInt(null));
            String value = "SYSTEM_UI_FLAG_IMMERSIVE_STICKY";
            // These flags lay the content out behind the status and navigation bars and hide both
            // bars. Immersive sticky lets bars revealed by a swipe hide again on their own.
            int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.class.getDeclaredField(value).getInt(null);
            window.getDecorView().setSystemUiVisibility(flag);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
