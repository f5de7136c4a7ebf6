package mxhd;

import android.Manifest;
import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: starts the app as its host does and reads the calls that reach the game's script
 * (the engine stand-in prints them).
 */
public class TestApp extends ExternalResource {
    /**
     * Collects everything printed while the rule is active.
     */
    private final ByteArrayOutputStream mOut = new ByteArrayOutputStream();
    private PrintStream mSaved;

    @Override
    protected void before() {
        mSaved = System.out;
        // Autoflush on, so each println reaches the buffer at once.
        System.setOut(new PrintStream(mOut, true));
    }

    @Override
    protected void after() {
        // after() runs even when the test fails, so System.out is always restored.
        System.setOut(mSaved);
    }

    /** What was printed since the last take. */
    public String take() {
        String out = mOut.toString();
        // Reset so that the next take returns only newer output.
        mOut.reset();
        return out;
    }

    /** Starts the app for a user who granted the permission, until the engine is on screen. */
    static ActivityController<MainActivity> start() {
        // Granted before setup, so the activity finds the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // 5000 ms covers the splash ad's 3000 ms on screen before the engine loads.
        idle(5000);
        assertTrue(controller.get().isLoad);
        return controller;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * setAccessible reaches private fields; the null target works only for static fields.
     */
    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
