package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for the GroMore ad SDK's reward video request; the stand-in SDK reads none of it.
 */
public class GMAdSlotRewardVideo {
    public static class Builder {
        public Builder setMuted(boolean muted) { return this; }
        public Builder setVolume(float volume) { return this; }
        public Builder setUseSurfaceView(boolean use) { return this; }
        public Builder setOrientation(int orientation) { return this; }
        public GMAdSlotRewardVideo build() { return new GMAdSlotRewardVideo(); }
    }
}
