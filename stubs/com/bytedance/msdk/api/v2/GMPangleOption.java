package com.bytedance.msdk.api.v2;

/**
 * Stand-in for the GroMore ad SDK's Pangle network options; the stand-in SDK reads none of them.
 */
public class GMPangleOption {
    public static class Builder {
        public Builder setIsPaid(boolean paid) { return this; }
        public Builder setTitleBarTheme(int theme) { return this; }
        public Builder setAllowShowNotify(boolean allow) { return this; }
        public Builder setAllowShowPageWhenScreenLock(boolean allow) { return this; }
        public Builder setNeedClearTaskReset(String... activities) { return this; }
        public GMPangleOption build() { return new GMPangleOption(); }
    }
}
