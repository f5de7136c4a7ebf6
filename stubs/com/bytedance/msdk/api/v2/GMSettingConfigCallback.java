package com.bytedance.msdk.api.v2;

/**
 * Stand-in for the GroMore ad SDK: told once the SDK's config is loaded.
 */
public interface GMSettingConfigCallback {
    void configLoad();
}
