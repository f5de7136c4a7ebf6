package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for the GroMore ad SDK's splash request; the stand-in SDK reads none of it.
 */
public class GMAdSlotSplash {
    public static class Builder {
        public Builder setImageAdSize(int width, int height) { return this; }
        public Builder setTimeOut(int timeOut) { return this; }
        public Builder setSplashButtonType(int type) { return this; }
        public Builder setDownloadType(int type) { return this; }
        public GMAdSlotSplash build() { return new GMAdSlotSplash(); }
    }
}
