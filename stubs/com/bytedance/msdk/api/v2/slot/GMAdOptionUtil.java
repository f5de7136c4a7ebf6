package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for the GroMore ad SDK's per-network option builders (Baidu, GDT); the stand-in SDK
 * reads none of the options.
 */
public class GMAdOptionUtil {
    public static class BaiduOption {
        public static class Builder {
            public BaiduOption build() { return new BaiduOption(); }
        }
    }

    public static class GDTOption {
        public static class Builder {
            public GDTOption build() { return new GDTOption(); }
        }
    }

    public static BaiduOption.Builder getGMAdSlotBaiduOption() {
        return new BaiduOption.Builder();
    }

    public static GDTOption.Builder getGMAdSlotGDTOption() {
        return new GDTOption.Builder();
    }
}
