package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Part of the GroMore ad SDK stand-in: what its ads share. Every load fills; each callback is
 * posted to the main looper, never called inside the call that causes it; an ad is ready between
 * a fill and a show; destroy drops the ad and its pending callbacks.
 */
public abstract class GMAdStandIn {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    protected final Activity mActivity;
    private boolean mReady = false;

    protected GMAdStandIn(Activity activity, String adUnitId) {
        mActivity = activity;
    }

    protected void fill(Runnable loaded) {
        mHandler.post(() -> {
            mReady = true;
            loaded.run();
        });
    }

    /** Takes the fill for a show; false when there was none. */
    protected boolean takeFill() {
        boolean ready = mReady;
        mReady = false;
        return ready;
    }

    protected void post(Runnable callback, long delayMillis) {
        mHandler.postDelayed(callback, delayMillis);
    }

    public boolean isReady() {
        return mReady;
    }

    public void destroy() {
        mReady = false;
        mHandler.removeCallbacksAndMessages(null);
    }
}
