// Stands in for the GroMore SDK's reward item that a custom network hands over (not served).
package com.bytedance.sdk.openadsdk.mediation.custom;

import java.util.Map;

public interface MediationRewardItem {
    boolean isRewardVerified();

    float getRewardAmount();

    String getRewardName();

    Map<String, Object> getExtraInfo();
}
