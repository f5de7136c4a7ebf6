package com.bytedance.msdk.api.v2;

/**
 * Stand-in for the GroMore ad SDK's privacy settings, answered by the app.
 */
public interface GMPrivacyConfig {
    boolean isCanUsePhoneState();

    GMAdConstant.ADULT_STATE getAgeGroup();
}
