/*
 * Tests the script's bridge calls that are not about ads. These cover the splash dialog's percent,
 * tips, colours and hiding, device info, the privacy and agreement dialogs, and leaving the game.
 * Each test starts MainActivity under Robolectric and checks views, dialogs, the process state or
 * the script output.
 */
package mxhd;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.mxhd.nfbhr.R;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import mxhd.platform.PlatformManager;
import mxhd.platform.UserAgreementCallBack;
import mxhd.ui.UserAgreedDialog;
import mxhd.util.ScreenUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The script's calls that are not ads: splash control, device info, privacy, agreement, exit. */
@RunWith(RobolectricTestRunner.class)
public class ScriptTest {
    @Rule
    public TestApp script = new TestApp();

    @Test
    public void splashCallsChangeWhatTheSplashShowsAndHideIt() throws Exception {
        // Building MainActivity creates the splash dialog, which the test then reaches through its
        // static instance.
        Robolectric.buildActivity(MainActivity.class).setup();
        SplashDialog splash = SplashDialog.instance;
        TextView percent = splash.findViewById(R.id.splash_percent);
        TextView tips = splash.findViewById(R.id.splash_tips);
        // 42.7 must show as "42%", so the fraction is cut off, not rounded.
        JSBridge.loading(42.7);
        JSBridge.setTips(new JSONArray("[\"first\",\"second\"]"));
        JSBridge.setFontColor("#ff0000");
        JSBridge.bgColor("#00ff00");
        JSBridge.showTextInfo(false);
        TestApp.idle(10);
        assertEquals("42%", percent.getText().toString());
        assertEquals("first", tips.getText().toString());
        assertEquals(Color.RED, tips.getCurrentTextColor());
        assertEquals(Color.GREEN, ((android.graphics.drawable.ColorDrawable)
                splash.findViewById(R.id.splash_root).getBackground()).getColor());
        assertEquals(View.INVISIBLE, percent.getVisibility());
        // 3000 ms is the splash's tip interval, so by now the second tip is showing.
        TestApp.idle(3000);
        assertEquals("second", tips.getText().toString());
        JSBridge.hideSplash();
        TestApp.idle(10);
        assertFalse(splash.isShowing());
    }

    @Test
    public void deviceInfoAnswersTheScreenResolution() {
        TestApp.start();
        script.take();
        JSBridge.getDeviceInfo();
        TestApp.idle(10);
        String resolution = ScreenUtils.getScreenHeight() + "*" + ScreenUtils.getScreenWidth();
        // The resolution is height*width. It comes back as a JSON string inside the call's
        // arguments, which is why the quotes are escaped.
        assertTrue(script.take().contains("\"getDeviceInfo\",\"{\\\"resolution\\\":\\\"" + resolution + "\\\"}\""));
    }

    @Test
    public void privacyButtonShowsBothPagesAndEitherButtonClosesIt() {
        TestApp.start();
        // Both buttons are tried, each on a fresh dialog, and either one must close it.
        for (int button : new int[] {R.id.user_agreed_ok, R.id.user_agreed_cancel}) {
            JSBridge.showPrivateBtn();
            UserAgreedDialog dialog = (UserAgreedDialog) ShadowDialog.getLatestDialog();
            assertEquals("file:///android_asset/useragreen.html",
                    shadowOf((WebView) dialog.findViewById(R.id.user_agreement_page)).getLastLoadedUrl());
            assertEquals("file:///android_asset/userprivate.html",
                    shadowOf((WebView) dialog.findViewById(R.id.user_private_page)).getLastLoadedUrl());
            assertTrue(dialog.isShowing());
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    private static class Answers implements UserAgreementCallBack {
        String said = "";

        @Override
        public void onAgree() {
            said += "agree ";
        }

        @Override
        public void onDisagree() {
            said += "disagree ";
        }
    }

    @Test
    public void agreementIsAskedOnceThenAnsweredAtOnce() {
        TestApp.start();
        Answers answers = new Answers();
        PlatformManager.getInstance().alertUserAgreement(answers);
        UserAgreedDialog dialog = (UserAgreedDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.user_agreed_ok).performClick();
        assertFalse(dialog.isShowing());
        PlatformManager.getInstance().alertUserAgreement(answers);
        // Once agreed, a second request opens no new dialog and is answered agree at once.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals("agree agree ", answers.said);
    }

    @Test
    public void disagreementIsNotStoredAndTheDialogMustBeAnswered() {
        TestApp.start();
        Answers answers = new Answers();
        PlatformManager.getInstance().alertUserAgreement(answers);
        UserAgreedDialog dialog = (UserAgreedDialog) ShadowDialog.getLatestDialog();
        // Back must not close a dialog that needs an answer.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.user_agreed_cancel).performClick();
        assertEquals("disagree ", answers.said);
        PlatformManager.getInstance().alertUserAgreement(answers);
        // A refusal is not kept, so the next request opens a new dialog that is showing.
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void exitGameFinishesTheActivityAndEndsTheProcess() {
        MainActivity activity = TestApp.start().get();
        // Earlier kills are cleared so the check sees only the one ExitGame makes.
        ShadowProcess.clearKilledProcesses();
        JSBridge.ExitGame();
        // ExitGame must both finish the activity and kill the current process.
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
