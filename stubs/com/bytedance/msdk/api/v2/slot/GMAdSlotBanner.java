package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for the GroMore ad SDK's banner request: the banner's size in dp.
 */
public class GMAdSlotBanner {
    public int width;
    public int height;

    public static class Builder {
        private final GMAdSlotBanner mSlot = new GMAdSlotBanner();
        public Builder setBannerSize(int size) { return this; }
        public Builder setImageAdSize(int width, int height) { mSlot.width = width; mSlot.height = height; return this; }
        public Builder setAllowShowCloseBtn(boolean allow) { return this; }
        public Builder setMuted(boolean muted) { return this; }
        public GMAdSlotBanner build() { return mSlot; }
    }
}
