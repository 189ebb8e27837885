// Stands in for the GroMore SDK's per-ad mediation manager (not served): a placeholder ad has no ecpm and no dislike.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {
    /** No network priced the placeholder: null. */
    public MediationAdEcpmInfo getShowEcpm() {
        return null;
    }

    public boolean hasDislike() {
        return false;
    }

    public void destroy() {
    }
}
