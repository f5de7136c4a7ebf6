/*
 * One shared instance counts the activities between their start and stop callbacks. It calls
 * onFront on every listener when the count leaves zero and onBack when it returns to zero. Nothing
 * is counted until register is called, and the other lifecycle callbacks do nothing.
 */
package mxhd.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Follows the started activities: the app goes to the back when the last one stops, and to the
 * front when one starts again.
 */
public class AppFrontBackHelper implements Application.ActivityLifecycleCallbacks {
    public interface OnAppStatusListener {
        void onFront();
        void onBack();
    }

    private static final AppFrontBackHelper sInstance = new AppFrontBackHelper();
    /**
     * Listeners are called in the order they were added, and a listener added twice is called
     * twice.
     */
    private final ArrayList<OnAppStatusListener> mListeners = new ArrayList<>();
    /**
     * Started minus stopped activities. When one activity replaces another, the new one starts
     * before the old one stops, so the count goes 1, 2, 1 and no back event fires.
     */
    private int mStartedCount = 0;

    public static AppFrontBackHelper getInstance() {
        return sInstance;
    }

    /**
     * Counting starts afresh for the application registered.
     */
    public void register(Application application) {
        // Activities started before this call are not counted.
        mStartedCount = 0;
        application.registerActivityLifecycleCallbacks(this);
    }

    public void addOnAppStatusListener(OnAppStatusListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The increment happens after the comparison, so onFront fires only on the step from 0 to
        // 1.
        if (mStartedCount++ == 0) {
            for (OnAppStatusListener listener : mListeners) listener.onFront();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The decrement happens first, so onBack fires only on the step from 1 back to 0.
        if (--mStartedCount == 0) {
            for (OnAppStatusListener listener : mListeners) listener.onBack();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
