package mxhd.util;

import android.content.Context;

/**
 * Screen size in pixels from mContext's display metrics; mContext is set by MainActivity.
 */
public class ScreenUtils {
    /**
     * Must be set before any method here is called.
     */
    public static Context mContext;

    public static int getScreenWidth() {
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return mContext.getResources().getDisplayMetrics().heightPixels;
    }

    public static int px2dp(int px) {
        // Adding 0.5 rounds to nearest: 300 px at density 2.0 gives 150 dp, and 301 px gives 151.
        return (int) (px / mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
