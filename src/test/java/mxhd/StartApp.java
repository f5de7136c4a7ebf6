package mxhd;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: builds the app from the manifest with Robolectric as its host, grants the
 * permission it asks for, lets the main looper run until the game engine's view is on screen and
 * prints what happened. The engine stand-in prints each call the app makes to the game's script.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // setup() runs the activity through create, start and resume, so any permission request
        // made on the way is already recorded on its shadow.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Null when the activity asked for nothing; the grant and result steps below are then
        // skipped.
        String[] asked = shadowOf(activity).getLastRequestedPermission() == null
                ? null : shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        System.out.println("Permission asked: " + (asked == null ? "none" : String.join(",", asked)));
        if (asked != null) {
            // Granted before the result is delivered, so a permission check made while handling
            // the result sees it as held.
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                    asked, new int[] {PackageManager.PERMISSION_GRANTED});
        }
        // At most 20 rounds of 500 ms, 10 s of looper time; stops as soon as isLoad is set.
        for (int i = 0; i < 20 && !activity.isLoad; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        System.out.println("The game asks for the device info:");
        JSBridge.getDeviceInfo();
        // Runs whatever the call left queued on the main looper before the state is printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Engine loaded: " + activity.isLoad);
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }

    /**
     * Prints the view tree depth first, two more spaces of indent per level; a TextView also shows
     * its text.
     */
    private static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println("On screen: " + indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
