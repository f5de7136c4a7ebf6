/*
 * Drives each kind of ad through the script's JSBridge calls after the app has started. It checks
 * the replies and state events that reach the script, and the banner's place on screen. A reply is
 * an onBridgeCallBack with method, callbackSign and a callbackName of success or fail. An event
 * carries eventName and a data object with adUnitId and state. The last test clears the SDK-ready
 * flag and expects exactly one fail reply from each ad call.
 */
package mxhd;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mxhd.platform.gromore.GroMoreAdapter;
import mxhd.platform.gromore.GroMoreBannerAd;
import mxhd.util.ScreenUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** The script's ad calls, through JSBridge, once the app has started. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {
    @Rule
    public TestApp script = new TestApp();

    /**
     * e.g. reply("operateVideoAd","success","l") is the exact RunJS line answering the load call
     * whose sign is l.
     */
    private static String reply(String method, String result, String sign) {
        return "RunJS: window.onBridgeCallBack({\"method\":\"" + method + "\",\"callbackSign\":\"" + sign
                + "\",\"callbackName\":\"" + result + "\"})";
    }

    /**
     * Only the front of an event, left open after state so that a check can add more data or match
     * the event on its own.
     */
    private static String event(String name, String unit, String state) {
        return "\"eventName\":\"" + name + "\",\"data\":{\"adUnitId\":\"" + unit + "\",\"state\":\"" + state + "\"";
    }

    /**
     * The more text goes in before the closing brace, so it must start with a comma, e.g.
     * ad("u","c",",\"type\":\"load\"") gives {"adUnitId":"u","callbackSign":"c","type":"load"}.
     */
    private static String ad(String unit, String sign, String more) {
        return "{\"adUnitId\":\"" + unit + "\",\"callbackSign\":\"" + sign + "\"" + more + "}";
    }

    @Test
    public void rewardVideoLoadsShowsAndClosesRewarded() {
        TestApp.start();
        script.take();
        JSBridge.createRewardVideo(ad("video-unit", "c", ""));
        assertTrue(script.take().contains(reply("createRewardVideo", "success", "c")));
        JSBridge.operateVideoAd(ad("video-unit", "l", ",\"type\":\"load\""));
        TestApp.idle(10);
        String out = script.take();
        assertTrue(out.contains(event("onVideoAdStateChange", "video-unit", "Loaded")));
        assertTrue(out.contains(reply("operateVideoAd", "success", "l")));
        JSBridge.operateVideoAd(ad("video-unit", "s", ",\"type\":\"show\""));
        TestApp.idle(1100);
        out = script.take();
        assertTrue(out.contains(reply("operateVideoAd", "success", "s")));
        // A rewarded play closes with a second data object: zero watched and effective time, and
        // count 1.
        assertTrue(out.contains(event("onVideoAdStateChange", "video-unit", "Close") + ",\"data\":{\"watchedTime\":0,\"effectiveTime\":0,\"count\":1}}"));
        JSBridge.operateVideoAd(ad("video-unit", "d", ",\"type\":\"destroy\""));
        // Destroy answers with no idle in between.
        assertTrue(script.take().contains(reply("operateVideoAd", "success", "d")));
    }

    @Test
    public void bannerShowsAtTheBottomHidesAndIsDestroyed() {
        MainActivity activity = TestApp.start().get();
        script.take();
        // The style gives top and left, yet the banner is checked to sit at the bottom centre.
        String style = ",\"style\":{\"top\":0,\"left\":0,\"width\":300}";
        JSBridge.createBannerAd(ad("banner-unit", "c", style));
        JSBridge.updateBannerAd(ad("banner-unit", "u", style));
        JSBridge.operateBannerAd(ad("banner-unit", "s", ",\"type\":\"show\""));
        TestApp.idle(10);
        String out = script.take();
        assertTrue(out.contains(reply("createBannerAd", "success", "c")));
        assertTrue(out.contains(reply("updateBannerAd", "success", "u")));
        assertTrue(out.contains(event("onBannerAdStateChange", "banner-unit", "Loaded")));
        assertTrue(out.contains(event("onBannerAdStateChange", "banner-unit", "Resize")));
        assertTrue(out.contains(reply("operateBannerAd", "success", "s")));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner container is the second child of the content view.
        FrameLayout banner = (FrameLayout) content.getChildAt(1);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The ad's height is checked as 150/600 of the screen width in dp, e.g. a screen 320 dp
        // wide gives 80 dp.
        assertEquals(ScreenUtils.px2dp(ScreenUtils.getScreenWidth()) * 150 / 600, ScreenUtils.px2dp(banner.getChildAt(0).getHeight()));

        JSBridge.operateBannerAd(ad("banner-unit", "h", ",\"type\":\"hide\""));
        out = script.take();
        assertTrue(out.contains(event("onBannerAdStateChange", "banner-unit", "Close")));
        assertTrue(out.contains(reply("operateBannerAd", "success", "h")));
        // Hide leaves the container in place but invisible, and sends a Close state.
        assertEquals(View.INVISIBLE, banner.getVisibility());
        JSBridge.operateBannerAd(ad("banner-unit", "d", ",\"type\":\"destroy\""));
        assertTrue(script.take().contains(reply("operateBannerAd", "success", "d")));
        // Destroy removes the container, leaving only the first child.
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void aBannerTheUserClosedShowsAgain() {
        MainActivity activity = TestApp.start().get();
        JSBridge.operateBannerAd(ad("banner-closed", "s1", ",\"type\":\"show\""));
        TestApp.idle(10);
        FrameLayout container = (FrameLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
        // The first ad view is kept so the test can prove that the next show makes a new one.
        View closed = container.getChildAt(0);
        ((GroMoreBannerAd) new GroMoreAdapter().getBannerAd("banner-closed")).onAdClosed();
        script.take();
        // After the user closes the ad, show must put a new view in place of the old one rather
        // than add a second.
        JSBridge.operateBannerAd(ad("banner-closed", "s2", ",\"type\":\"show\""));
        TestApp.idle(10);
        assertTrue(script.take().contains(reply("operateBannerAd", "success", "s2")));
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertNotSame(closed, container.getChildAt(0));
    }

    @Test
    public void aBannerAskedAgainWhileLoadingStillShows() {
        MainActivity activity = TestApp.start().get();
        JSBridge.operateBannerAd(ad("banner-twice", "s1", ",\"type\":\"show\""));
        // A second show comes before the first load has run. It must still get its reply, and the
        // container must end visible with one ad view.
        JSBridge.operateBannerAd(ad("banner-twice", "s2", ",\"type\":\"show\""));
        TestApp.idle(10);
        assertTrue(script.take().contains(reply("operateBannerAd", "success", "s2")));
        FrameLayout container = (FrameLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void interstitialLoadsAndShows() {
        TestApp.start();
        script.take();
        JSBridge.createInterstitialAd(ad("inter-unit", "c", ",\"type\":1"));
        assertTrue(script.take().contains(reply("createInterstitialAd", "success", "c")));
        JSBridge.operateInterstitialAd(ad("inter-unit", "l", ",\"type\":\"load\""));
        TestApp.idle(10);
        assertTrue(script.take().contains(reply("operateInterstitialAd", "success", "l")));
        JSBridge.operateInterstitialAd(ad("inter-unit", "s", ",\"type\":\"show\""));
        TestApp.idle(10);
        assertTrue(script.take().contains(reply("operateInterstitialAd", "success", "s")));
        // Hide and destroy on an interstitial are expected to send no reply at all.
        JSBridge.operateInterstitialAd(ad("inter-unit", "h", ",\"type\":\"hide\""));
        JSBridge.operateInterstitialAd(ad("inter-unit", "d", ",\"type\":\"destroy\""));
        TestApp.idle(10);
        assertFalse(script.take().contains("RunJS"));
    }

    @Test
    public void nativeAdAnswersCreateAndUpdate() {
        TestApp.start();
        script.take();
        String style = ",\"style\":{\"top\":1,\"left\":2,\"width\":300,\"type\":\"big\"}";
        JSBridge.createNativeAd(ad("native-unit", "c", style));
        JSBridge.updateNativeAd(ad("native-unit", "u", style));
        // Show on a native ad is expected to send nothing back; the check looks for the quoted
        // sign s.
        JSBridge.operateNativeAd(ad("native-unit", "s", ",\"type\":\"show\",\"styleType\":\"big\""));
        String out = script.take();
        assertTrue(out.contains(reply("createNativeAd", "success", "c")));
        assertTrue(out.contains(reply("updateNativeAd", "success", "u")));
        assertFalse(out.contains("\"s\""));
    }

    @Test
    public void everyAdCallBeforeTheSdkIsReadyAnswersFail() throws Exception {
        // Clears the adapter's static ready flag so every ad call takes the not-ready path.
        TestApp.setStatic(GroMoreAdapter.class, "sInit", false);
        // One set of extra keys fits every call, so a call cannot fail for a missing key instead.
        String style = ",\"style\":{},\"type\":1,\"styleType\":\"big\"";
        String[] methods = {"createRewardVideo", "operateVideoAd", "createBannerAd", "updateBannerAd",
                "operateBannerAd", "createInterstitialAd", "operateInterstitialAd", "createNativeAd",
                "updateNativeAd", "operateNativeAd"};
        for (String method : methods) {
            // Each public static bridge method is called by name. The name also serves as the
            // sign, so each reply can be matched.
            JSBridge.class.getMethod(method, String.class).invoke(null, ad("early", method, style));
            // trim drops the line break; the output must be this single fail line and nothing
            // more.
            assertEquals(reply(method, "fail", method), script.take().trim());
        }
    }
}
