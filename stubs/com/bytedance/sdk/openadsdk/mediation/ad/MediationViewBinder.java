// Stands in for the GroMore SDK's view binder of a self-rendered ad (not served): the ids of the app's ad layout.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationViewBinder {
}
