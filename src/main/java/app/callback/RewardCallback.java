/*
 * Carries the same show, dismiss, pause, resume and outcome events as the result callback but
 * without activity-result handling, plus rewardNotPopWindow taking a boolean flag; getActivity
 * must return a non-null Activity.
 */
package app.callback;

import android.app.Activity;

import app.model.IntegralInfoBean;

import org.jetbrains.annotations.NotNull;

public abstract interface RewardCallback {
    
    public abstract void onShow();
    
    public abstract void onError(@NotNull
    java.lang.Throwable validCondition);
    
    public abstract void onSuccess(@NotNull
    IntegralInfoBean validCondition);
    
    public abstract void onDismiss();
    
    public abstract void onFail(@NotNull
    java.lang.Throwable validCondition);
    
    public abstract boolean shouldIntercept();
    
    @NotNull
    public abstract Activity getActivity();
    
    public abstract void onResume();
    
    public abstract void onPause();
    
    public abstract void rewardNotPopWindow(boolean rewardBean);
    
    /**
     * Defaults here cover shouldIntercept, which returns false, and onResume, which does nothing;
     * onShow has no default.
     */
    public static final class RewardCallbackDefaults {
        
        public RewardCallbackDefaults() {
            super();
        }
        
        public static boolean shouldIntercept(@NotNull
        app.callback.RewardCallback $this) {
            return false;
        }
        
        public static void onResume(@NotNull
        app.callback.RewardCallback $this) {
        }
        
        /**
         * Only bit 1 is checked: when it is set the flag is forced to false, otherwise the given
         * value passes on, so (true, mask 1) forwards false. A non-null handler throws.
         */
        public static void rewardNotPopWindow(app.callback.RewardCallback $this, boolean rewardBean, int $mask, java.lang.Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: rewardNotPopWindow");
            }
            $this.rewardNotPopWindow(($mask & 1) != 0 ? false : rewardBean);
        }
    }
}
