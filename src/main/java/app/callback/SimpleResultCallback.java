/*
 * Holds the result callback's events without an Activity getter: activity-result handling, show,
 * dismiss, pause and resume notices, and success, failure or error outcomes.
 */
package app.callback;

import androidx.activity.result.ActivityResult;

import app.model.IntegralInfoBean;

import org.jetbrains.annotations.NotNull;

public abstract interface SimpleResultCallback {
    
    public abstract void handleActivityResult(@NotNull
    ActivityResult result);
    
    public abstract boolean shouldIntercept();
    
    public abstract void onShow();
    
    public abstract void onDismiss();
    
    public abstract void onPause();
    
    public abstract void onResume();
    
    public abstract void onSuccess(@NotNull
    IntegralInfoBean validCondition);
    
    public abstract void onFail(@NotNull
    java.lang.Throwable validCondition);
    
    public abstract void onError(@NotNull
    java.lang.Throwable validCondition);
    
    /**
     * Defaults an implementer may call with itself as $this: onShow and onResume are empty, and
     * shouldIntercept returns false unless an implementation returns otherwise.
     */
    public static final class SimpleResultCallbackDefaults {
        
        public SimpleResultCallbackDefaults() {
            super();
        }
        
        public static void onShow(@NotNull
        app.callback.SimpleResultCallback $this) {
        }
        
        public static boolean shouldIntercept(@NotNull
        app.callback.SimpleResultCallback $this) {
            return false;
        }
        
        public static void onResume(@NotNull
        app.callback.SimpleResultCallback $this) {
        }
    }
}
