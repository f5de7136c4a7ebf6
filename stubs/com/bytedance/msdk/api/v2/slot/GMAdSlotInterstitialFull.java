package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for the GroMore ad SDK's full-screen interstitial request; the stand-in SDK reads none
 * of it.
 */
public class GMAdSlotInterstitialFull {
    /**
     * Every setter drops its value, unlike the SDK's builder, which keeps it in the slot it
     * builds.
     */
    public static class Builder {
        public Builder setGMAdSlotBaiduOption(GMAdOptionUtil.BaiduOption option) { return this; }
        public Builder setGMAdSlotGDTOption(GMAdOptionUtil.GDTOption option) { return this; }
        public Builder setImageAdSize(int width, int height) { return this; }
        public Builder setVolume(float volume) { return this; }
        public Builder setUserID(String userId) { return this; }
        public Builder setRewardName(String name) { return this; }
        public Builder setRewardAmount(int amount) { return this; }
        public Builder setOrientation(int orientation) { return this; }
        public Builder setBidNotify(boolean notify) { return this; }
        public GMAdSlotInterstitialFull build() { return new GMAdSlotInterstitialFull(); }
    }
}
