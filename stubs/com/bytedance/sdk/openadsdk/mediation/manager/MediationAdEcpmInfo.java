// Stands in for the GroMore SDK's ecpm info of a shown ad (not served).
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdEcpmInfo {
    private final String ecpm;
    private final String channel;

    public MediationAdEcpmInfo(String ecpm, String channel) {
        this.ecpm = ecpm;
        this.channel = channel;
    }

    public String getEcpm() {
        return ecpm;
    }

    public String getChannel() {
        return channel;
    }
}
