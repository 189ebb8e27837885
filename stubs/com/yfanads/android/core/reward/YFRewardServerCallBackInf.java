// Stands in for the YF Ads SDK's server reward info (not served).
package com.yfanads.android.core.reward;

public class YFRewardServerCallBackInf {
    public Object rewardInf;

    public static class CsjRewardInf {
        public boolean rewardVerify;
    }
}
