package com.bytedance.msdk.api.reward;

/**
 * Stand-in for the GroMore ad SDK's reward record; the project reads none of its members.
 */
public interface RewardItem {
}
