package com.bytedance.msdk.api.v2;

/**
 * Stand-in for the GroMore ad SDK's init config: the app id and name that the SDK prints when it
 * starts.
 */
public class GMAdConfig {
    public String appId;
    public String appName;

    public static class Builder {
        private final GMAdConfig mConfig = new GMAdConfig();
        public Builder setAppId(String appId) { mConfig.appId = appId; return this; }
        public Builder setAppName(String appName) { mConfig.appName = appName; return this; }
        public Builder setDebug(boolean debug) { return this; }
        public Builder setOpenAdnTest(boolean test) { return this; }
        public Builder setPangleOption(GMPangleOption option) { return this; }
        public Builder setPrivacyConfig(GMPrivacyConfig config) { return this; }
        public GMAdConfig build() { return mConfig; }
    }
}
