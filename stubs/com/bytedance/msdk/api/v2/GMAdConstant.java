package com.bytedance.msdk.api.v2;

/**
 * Stand-in for the GroMore ad SDK's constants: the age groups that a privacy config reports.
 */
public class GMAdConstant {
    public enum ADULT_STATE {
        AGE_ADULT,
        AGE_UNDER_ADULT
    }
}
