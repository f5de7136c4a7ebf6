/*
 * Robolectric tests of the rules that the ad code keeps across calls, not just within one call. Ad
 * objects are cached per unit until destroyed. Bad requests get no reply, and reward counts depend
 * on whether a reward happened. Expired videos reload, and a splash that fails ends platform init
 * exactly once. Each test starts the app, drives JSBridge or the ad callbacks directly, lets
 * queued work run with TestApp.idle and reads the bridge's RunJS output from the script rule.
 */
package mxhd;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import mxhd.platform.PlatformInitCallback;
import mxhd.platform.PlatformManager;
import mxhd.platform.ad.BaseVideoAd;
import mxhd.platform.gromore.GroMoreAdapter;
import mxhd.platform.gromore.GroMoreSplashAd;
import mxhd.platform.gromore.GroMoreVideoAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

/** The rules that the ads rest on. */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {
    /**
     * Every test reads the script-facing output through this rule's take().
     */
    @Rule
    public TestApp script = new TestApp();

    /**
     * Builds an operate request with a fixed sign and a big style, e.g. ad("u","load") gives
     * {"adUnitId":"u","callbackSign":"sign","type":"load","styleType":"big"}.
     */
    private static String ad(String unit, String type) {
        return "{\"adUnitId\":\"" + unit + "\",\"callbackSign\":\"sign\",\"type\":\"" + type
                + "\",\"styleType\":\"big\"}";
    }

    @Test
    public void adsAreCachedPerUnitUntilDestroyed() {
        TestApp.start();
        GroMoreAdapter adapter = new GroMoreAdapter();
        Object video = adapter.getVideoAd("cache-v");
        Object banner = adapter.getBannerAd("cache-b");
        Object nativeAd = adapter.getNativeAd("cache-n", "big");
        // The same unit gives back the same object. A native ad is keyed by both unit and style,
        // so a small style gets a different one.
        assertSame(video, adapter.getVideoAd("cache-v"));
        assertSame(banner, adapter.getBannerAd("cache-b"));
        assertSame(nativeAd, adapter.getNativeAd("cache-n", "big"));
        assertNotSame(nativeAd, adapter.getNativeAd("cache-n", "small"));
        // Destroying through the bridge drops the cached object, so the next get builds a new one.
        JSBridge.operateVideoAd(ad("cache-v", "destroy"));
        JSBridge.operateBannerAd(ad("cache-b", "destroy"));
        JSBridge.operateNativeAd(ad("cache-n", "destroy"));
        assertNotSame(video, adapter.getVideoAd("cache-v"));
        assertNotSame(banner, adapter.getBannerAd("cache-b"));
        assertNotSame(nativeAd, adapter.getNativeAd("cache-n", "big"));
    }

    @Test
    public void anUnknownOperationOrAMissingKeySendsNoReply() {
        TestApp.start();
        script.take();
        // These four name an operation that no handler knows.
        JSBridge.operateVideoAd(ad("unknown", "spin"));
        JSBridge.operateBannerAd(ad("unknown", "spin"));
        JSBridge.operateInterstitialAd(ad("unknown", "spin"));
        JSBridge.operateNativeAd(ad("unknown", "spin"));
        // Each of these leaves out or mistypes a key that the matching successful calls in AdTest
        // carry: callbackSign, style, an integer type, and styleType for a native show.
        JSBridge.createRewardVideo("{\"adUnitId\":\"unknown\"}");
        JSBridge.createBannerAd("{\"adUnitId\":\"unknown\",\"callbackSign\":\"sign\"}");
        JSBridge.createInterstitialAd("{\"adUnitId\":\"unknown\",\"callbackSign\":\"sign\",\"type\":\"x\"}");
        JSBridge.operateNativeAd("{\"adUnitId\":\"unknown\",\"callbackSign\":\"sign\",\"type\":\"show\"}");
        TestApp.idle(1000);
        // No RunJS line means no success reply, no fail reply and no state event.
        assertFalse(script.take().contains("RunJS"));
    }

    @Test
    public void rewardVideoClosesOncePerShowWithCountOneOnlyWhenRewarded() {
        TestApp.start();
        JSBridge.operateVideoAd(ad("reward-rule", "load"));
        TestApp.idle(10);
        script.take();
        JSBridge.operateVideoAd(ad("reward-rule", "show"));
        TestApp.idle(2000);
        String out = script.take();
        // Splitting on a marker and subtracting one counts how often it appears: "a X
        // b".split("X") has 2 parts, so 1 occurrence. A full show through the bridge must close
        // once with count 1.
        assertEquals(1, out.split("\"state\":\"Close\"").length - 1);
        assertEquals(1, out.split("\"count\":1").length - 1);

        // A fresh adapter still reaches the video cached for this unit, which the test relies on
        // to drive its callbacks by hand.
        GroMoreVideoAd video = (GroMoreVideoAd) new GroMoreAdapter().getVideoAd("reward-rule");
        // Show and close with no reward callback in between must still close exactly once, but
        // with count 0.
        video.showVideo();
        video.onRewardedAdShow();
        video.onRewardedAdClosed();
        TestApp.idle(2000);
        out = script.take();
        assertEquals(1, out.split("\"state\":\"Close\"").length - 1);
        assertEquals(1, out.split("\"count\":0").length - 1);
    }

    @Test
    public void aVideoThatIsNoLongerReadyLoadsAgainBeforeItShows() throws Exception {
        TestApp.start();
        JSBridge.operateVideoAd(ad("expired", "load"));
        TestApp.idle(10);
        // Reaches the SDK's reward ad inside the cached video by reflection, so it can be
        // destroyed as if it had expired.
        Field sdkAd = GroMoreVideoAd.class.getDeclaredField("mRewardVideoAd");
        sdkAd.setAccessible(true);
        // The loaded ad expires.
        ((GMRewardAd) sdkAd.get(new GroMoreAdapter().getVideoAd("expired"))).destroy();
        // The output of this first show is thrown away; only the second show is counted.
        JSBridge.operateVideoAd(ad("expired", "show"));
        TestApp.idle(10);
        script.take();
        // After the reload, a show must close exactly once.
        JSBridge.operateVideoAd(ad("expired", "show"));
        TestApp.idle(2000);
        assertEquals(1, script.take().split("\"state\":\"Close\"").length - 1);
    }

    @Test
    public void aSplashThatFailsTimesOutOrCannotShowStillEndsInitOnce() throws Exception {
        MainActivity activity = TestApp.start().get();
        // A one-element array lets the anonymous callback change the count, since a captured local
        // must be effectively final.
        int[] ends = new int[1];
        Field callback = PlatformManager.class.getDeclaredField("initCallback");
        callback.setAccessible(true);
        // Puts a counting callback in place of the manager's init callback by reflection.
        callback.set(PlatformManager.getInstance(), new PlatformInitCallback() {
            @Override
            public void onComplete() {
                ends[0]++;
            }

            @Override
            public void onError() {
            }
        });
        Field load = GroMoreSplashAd.class.getDeclaredField("loadCallback");
        load.setAccessible(true);
        // Pass 0 fails by load timeout and pass 1 by no fill. Each is followed by a dismiss, and
        // after 5 s the count must have grown by exactly one.
        for (int end = 0; end < 2; end++) {
            GroMoreSplashAd splash = (GroMoreSplashAd) new GroMoreAdapter().getSplashAd("splash-rule");
            splash.mActivity = activity;
            splash.loadSplash();
            GMSplashAdLoadCallback loadCallback = (GMSplashAdLoadCallback) load.get(splash);
            if (end == 0) {
                loadCallback.onAdLoadTimeout();
            } else {
                loadCallback.onSplashAdLoadFail(new AdError(1, "no fill"));
            }
            splash.adListener.onAdDismiss();
            TestApp.idle(5000);
            assertEquals(end + 1, ends[0]);
        }
        // Third case: the ad loads but cannot show. Init must end at once, making 3, and still be
        // 3 after 5 s, so no timer ends it a second time.
        GroMoreSplashAd splash = (GroMoreSplashAd) new GroMoreAdapter().getSplashAd("splash-rule");
        splash.mActivity = activity;
        splash.loadSplash();
        TestApp.idle(10);
        splash.adListener.onAdShowFail(new AdError(2, "show failed"));
        assertEquals(3, ends[0]);
        TestApp.idle(5000);
        assertEquals(3, ends[0]);
    }

    @Test
    public void jsCallbackLeavesOutNullKeys() {
        // Null arguments leave out their keys. Only the method key stays in the first call. The
        // second has callbackSign before callbackName and no method.
        JSBridge.jsCallback("m", null, null, null);
        JSBridge.jsCallback(null, "name", null, "sign");
        assertEquals("RunJS: window.onBridgeCallBack({\"method\":\"m\"})\n"
                + "RunJS: window.onBridgeCallBack({\"callbackSign\":\"sign\",\"callbackName\":\"name\"})\n", script.take());
    }
}
