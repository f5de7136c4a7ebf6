package mxhd;

import android.app.Activity;

import eldetia.game.IMarket.IPluginRuntimeProxy;

/**
 * Answers the game engine's questions about its host from the activity.
 */
public class RuntimeProxy implements IPluginRuntimeProxy {
    private final Activity mActivity;

    public RuntimeProxy(Activity activity) {
        mActivity = activity;
    }

    /**
     * Absolute path of the activity's cache directory, given to the engine as a string.
     */
    @Override
    public String getCacheDir() {
        return mActivity.getCacheDir().getAbsolutePath();
    }
}
