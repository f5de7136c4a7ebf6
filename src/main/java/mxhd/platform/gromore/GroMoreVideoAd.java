/*
 * Drives a GroMore rewarded video for JS, and the class acts as its own load callback and show
 * listener. loadVideo starts at most one request at a time, treats a request older than 10 seconds
 * as stale, and reuses a ready ad instead of loading again. showVideo plays a ready ad or falls
 * back to loading. Load and show outcomes go to JS as "operateVideoAd" success or fail, together
 * with Loaded or Loaderror events. Reward verification and closing both funnel into postIsEnd,
 * which sends one delayed close per show carrying the reward flag.
 */
package mxhd.platform.gromore;

import android.os.Handler;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import mxhd.JSBridge;
import mxhd.platform.ad.BaseVideoAd;

public class GroMoreVideoAd extends BaseVideoAd implements  GMRewardedAdLoadCallback, GMRewardedAdListener{
    /**
     * True from a load request until its success or failure callback; loadVideo also drops it
     * after 10 seconds.
     */
    private boolean isLoading = false;
    private long loadStartTime = 0;
    /**
     * Set by reward verification and read when the delayed close fires; it is reset at the start
     * of each show.
     */
    private boolean rewarded = false;
    /**
     * Keeps each show to a single scheduled close.
     */
    private  boolean isPosting = false;
    /**
     * Set by a successful load and cleared on show, so an ad that has played counts as not ready.
     */
    private boolean isLoaded = false;
    private GMRewardAd mRewardVideoAd;


    public GroMoreVideoAd(String adunitid) {
        super(adunitid);
    }
    public static BaseVideoAd getVideoAd(String adUnitID) {
        return BaseVideoAd.getVideoAd(adUnitID, GroMoreVideoAd::new);
    }

    @Override
    public void doDestroy() {

        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroy();
            mRewardVideoAd = null;
        }
        // Reports success to JS whether or not an ad existed.
        JSBridge.jsCallback("operateVideoAd", "success", null, callBackSign);
    }
    @Override
    public void loadVideo() {

        // Stale-load timeout. With loadStartTime at 0 the first call always passes. After a
        // request with no callback, a call 5000 ms later returns below, while a call 11000 ms
        // later starts a fresh request.
        if (System.currentTimeMillis() - loadStartTime > 1000 * 10) {
            isLoading = false;

        }

        if (isLoading) {
            return;
        }
        if (isAdReady()) {
            // A ready ad is announced again through the load callback, so JS gets Loaded and
            // success without a new request.
            onRewardVideoAdLoad();
            return;
        }

        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroy();
        }
        mRewardVideoAd = new GMRewardAd(mActivity, mAdUnitId);



        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)//对所有Pangle广告生效
                .setVolume(0.f)
                .setUseSurfaceView(true)
                .setOrientation(1) //设置期望视频播放的方向（仅激励视频生效）
                .build();

        // isLoaded goes false before the request, so isAdReady stays false until this request
        // succeeds.
        isLoaded = false;
        isLoading = true;
        loadStartTime = System.currentTimeMillis();
        mRewardVideoAd.loadAd(adSlot, this);


    }
    private boolean isAdReady() {
        // Requires both this class's flag and the SDK's own readiness.
        return isLoaded && mRewardVideoAd != null && mRewardVideoAd.isReady();
    }

    @Override
    public void showVideo() {


        // Runs on the UI thread. Resetting isPosting and rewarded here lets this show's close be
        // reported, with its own reward. If no ad is ready, this loads one instead, and the result
        // reaches JS through the load callbacks.
        mActivity.runOnUiThread(() -> {
            isPosting = false;
            rewarded = false;
            if (isAdReady()) {
                //设置好奖励回调后，在合适时机进行广告展示
                mRewardVideoAd.showRewardAd(mActivity);
                //设置激励视频广告状态监听
                mRewardVideoAd.setRewardAdListener(this);
                //设置重新观看按钮监听（可选，重新观看按钮出现时如果需要定制重新观看按钮触发的动作请调用此方法）
                mRewardVideoAd.setRewardPlayAgainListener(new GMRewardedAdListener() {
                    @Override
                    public void onRewardClick() {
                    }

                    @Override
                    public void onRewardVerify(RewardItem rewardItem) {

                    }

                    @Override
                    public void onRewardedAdShow() {

                    }

                    @Override
                    public void onRewardedAdShowFail(AdError adError) {

                    }

                    @Override
                    public void onRewardedAdClosed() {
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }


                    @Override
                    public void onSkippedVideo() {

                    }
                });


            } else {

                loadVideo();

            }

        });


    }

    @Override
    public void postIsEnd() {
        if (isPosting) {
            return;
        }
        isPosting = true;

        // new Handler() uses the calling thread's looper. The runnable reads rewarded when it
        // fires. If close arrives at 0 ms and reward verification at 300 ms, sendClose(true) still
        // runs at 1000 ms. A verification after the close has been sent is not reported, because
        // isPosting stays true until the next show.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sendClose(rewarded);


            }
        }, 1000);

    }

    @Override
    public void onRewardVideoLoadFail(AdError adError) {
        // Clearing isLoading lets the next loadVideo retry at once.
        isLoading = false;
        sendEvent("Loaderror", null);
        JSBridge.jsCallback("operateVideoAd", "fail", null, callBackSign);

    }

    @Override
    public void onRewardVideoCached() {

    }

    @Override
    public void onRewardVideoAdLoad() {
        isLoading = false;
        isLoaded = true;
        sendEvent("Loaded", null);
        JSBridge.jsCallback("operateVideoAd", "success", null, callBackSign);

    }

    @Override
    public void onRewardedAdShow() {

        // The ad is treated as used once it has been shown.
        isLoaded = false;
        JSBridge.jsCallback("operateVideoAd", "success", null, callBackSign);

    }

    @Override
    public void onRewardedAdShowFail(AdError adError) {

        // isLoaded is left unchanged, so readiness now depends on the SDK's isReady.
        sendEvent("Loaderror", null);
        JSBridge.jsCallback("operateVideoAd", "fail", null, callBackSign);


    }

    @Override
    public void onRewardClick() {

    }

    @Override
    public void onRewardVerify(RewardItem rewardItem) {
        // rewarded is set before postIsEnd, so a close scheduled by this call reports the reward.
        rewarded = true;
        postIsEnd();

    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onRewardedAdClosed() {

        postIsEnd();

    }

    @Override
    public void onVideoError() {

    }

    @Override
    public void onVideoComplete() {

    }
}
