/*
 * Wraps a GroMore full-screen interstitial so JS can load and show it through JSBridge. loadAd
 * releases any earlier ad, creates a new one for the current activity and requests it with a fixed
 * slot config, and the load callback reports the result to JS under "operateInterstitialAd".
 * showAd attaches the show listener and displays the ad, and its show or show failure is reported
 * under the same name with the inherited callBackSign. Clicks, closes, video and reward events are
 * received but not acted on.
 */
package mxhd.platform.gromore;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import mxhd.JSBridge;
import mxhd.platform.ad.BaseInterstitialAd;

public class GroMoreInterstitialAd extends BaseInterstitialAd{
    private GMInterstitialFullAd mInterstitialAd;
    /**
     * Load results reach JS under the same callback name as show results, so JS gets "success"
     * once when the ad loads and again when it shows. A failure is sent only when a callBackSign
     * is set, and the cached event is ignored.
     */
    private GMInterstitialFullAdLoadCallback mGMInterstitialAdLoadCallback =  new GMInterstitialFullAdLoadCallback() {
        @Override
        public void onInterstitialFullLoadFail(AdError adError) {
            if (callBackSign != null) {
                JSBridge.jsCallback("operateInterstitialAd", "fail", null, callBackSign);
            }

        }

        @Override
        public void onInterstitialFullAdLoad() {
            JSBridge.jsCallback("operateInterstitialAd", "success", null, callBackSign);


        }

        @Override
        public void onInterstitialFullCached() {
        }
    };

    /**
     * Only show and show failure reach JS; every other event has an empty body.
     */
    private GMInterstitialFullAdListener adListener = new GMInterstitialFullAdListener(){

        @Override
        public void onInterstitialFullShow() {
            if (callBackSign != null) {
                JSBridge.jsCallback("operateInterstitialAd", "success", null, callBackSign);
            }

        }

        @Override
        public void onInterstitialFullShowFail(AdError adError) {
            if (callBackSign != null) {
                JSBridge.jsCallback("operateInterstitialAd", "fail", null, callBackSign);
            }
        }

        @Override
        public void onInterstitialFullClick() {
        }

        @Override
        public void onInterstitialFullClosed() {
        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdLeftApplication() {
        }

        @Override
        public void onVideoComplete() {
        }

        @Override
        public void onVideoError() {
        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
        }

        @Override
        public void onSkippedVideo() {
        }
    };

    public static BaseInterstitialAd getInterstitialAd(String adUnitID, int dir) {
        // The factory drops unitId and keeps only the direction; the unit id arrives later as the
        // loadAd argument.
        return BaseInterstitialAd.getInterstitialAd(adUnitID, dir, (unitId, unitDir) -> new GroMoreInterstitialAd(unitDir));
    }

    public GroMoreInterstitialAd(int dir) {
        super(dir);
    }

    @Override
    public void loadAd(String adUnitId) {
        // Each call releases the previous ad and builds a new one bound to the current activity,
        // and showAd uses the most recently loaded one.
        doDestroy();
        // The ad is bound to mActivity as it is at load time, and the slot built below applies to
        // this one request.
        mInterstitialAd = new GMInterstitialFullAd(mActivity, adUnitId);
        //传输自定义的广告请求参数bean（可选，sdk有默认值）
        GMAdSlotInterstitialFull adSlotInterstitialFull = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption()
                        .build())
                .setImageAdSize(600, 600)//期望模板广告view的size,单位dp 激励视频场景时该参数无效
                .setVolume(0.5f)//广告音量
                .setUserID("user123") //用户id,必填参数
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setOrientation(1) //设置期望视频播放的方向（仅激励视频生效）

                .setBidNotify(true)
                .build();

        //开始加载广告
        mInterstitialAd.loadAd(adSlotInterstitialFull, mGMInterstitialAdLoadCallback);
    }

    @Override
    public void hideAd() {

    }

    @Override
    public void showAd() {
        // The listener is attached right before showing, so this ad's show and show-fail events
        // reach JS.
        mInterstitialAd.setAdInterstitialFullListener(adListener);
        mInterstitialAd.showAd(mActivity);

    }

    @Override
    public void doDestroy() {
        // The null check lets loadAd call this before any ad exists, and repeated calls do
        // nothing; clearing the field keeps a destroyed ad from being reused.
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
    }
}
