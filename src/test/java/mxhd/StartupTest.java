/*
 * Drives MainActivity under Robolectric through startup, the permission request limit, and leaving
 * and returning to the app. The TestApp rule captures System.out, and take() returns and clears
 * what was printed since the previous take, so each check sees only the latest steps. Posted and
 * delayed work runs only when TestApp.idle advances the main looper.
 */
package mxhd;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /**
     * One hour is 3,600,000 ms, and because HOUR is a long, 50 * HOUR is a long product of
     * 180,000,000 ms.
     */
    private static final long HOUR = 60 * 60 * 1000;
    @Rule
    public TestApp script = new TestApp();

    @Test
    public void startUpShowsSplashAsksPermissionShowsSplashAdThenStartsEngine() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SplashDialog);
        assertTrue(SplashDialog.instance.isShowing());
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, flags & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        // Pausing and resuming while the permission answer is pending must not reach the engine,
        // and this take also clears the output printed during setup.
        controller.pause().resume();
        assertFalse(script.take().contains("GameEngine"));

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        // 100 ms runs the work posted with no delay, such as the splash ad's fill and show, but
        // stops well short of the ad's 3000 ms dismissal.
        TestApp.idle(100);
        assertFalse(SplashDialog.instance.isShowing());
        ViewGroup splashAd = (ViewGroup) content(activity).getChildAt(0);
        assertEquals(1, splashAd.getChildCount());
        assertFalse(activity.isLoad);
        // 4000 ms passes the splash ad's 3000 ms dismissal, after which the engine's view is the
        // first child of the content.
        TestApp.idle(4000);
        assertTrue(activity.isLoad);
        TextView engine = (TextView) content(activity).getChildAt(0);
        assertTrue(engine.getText().toString().contains("http://stand.alone.version/index.js"));
        controller.pause();
        assertTrue(script.take().contains("GameEngine: paused"));
    }

    private static ViewGroup content(MainActivity activity) {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void permissionIsAskedAtMostEveryTwoDaysAndARefusalStillStartsTheGame() {
        // A last request 50 hours ago leads to a new request, and one 47 hours ago leads to none,
        // so the limit lies between the two.
        assertTrue(launchAfter(50 * HOUR));
        assertFalse(launchAfter(47 * HOUR));
    }

    /** Launches with the last request that long ago and refuses any request; true if it asked. */
    private static boolean launchAfter(long ago) {
        // Each launch first overwrites the stored time, so whatever the previous launch stored
        // does not affect this one.
        RuntimeEnvironment.getApplication().getSharedPreferences("requestPermissionTime", Context.MODE_PRIVATE)
                .edit().putLong("lastRequestTime", System.currentTimeMillis() - ago).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[] {PackageManager.PERMISSION_DENIED});
        }
        TestApp.idle(5000);
        assertTrue(activity.isLoad);
        return request != null;
    }

    @Test
    public void leavingTheAppAndComingBackTellTheScript() throws Exception {
        // enterHideTime is static, so it is set to 0 here instead of keeping a value from an
        // earlier run.
        TestApp.setStatic(JSBridge.class, "enterHideTime", 0L);
        ActivityController<MainActivity> controller = TestApp.start();
        assertFalse(script.take().contains("OnAppShow"));
        controller.pause().stop();
        assertTrue(script.take().contains("RunJS: window.OnAppHide&&window.OnAppHide()"));
        controller.start();
        // (?s) lets . match across the printed lines, and \\d+ requires OnAppShow to be called
        // with a number.
        assertTrue(script.take().matches("(?s).*RunJS: window.OnAppShow&&window.OnAppShow\\(\\d+\\).*"));
    }
}
