package com.bytedance.msdk.adapter.pangle;

/**
 * Stand-in for the GroMore ad SDK's Pangle request info for a splash; the stand-in SDK reads none
 * of it.
 */
public class PangleNetworkRequestInfo {
    public PangleNetworkRequestInfo(String appId, String slotId) {
    }
}
