/*
 * Lifecycle and outcome callback tied to an Activity: it handles an ActivityResult, hears show,
 * dismiss, pause and resume, and ends with success carrying an IntegralInfoBean or with failure or
 * error carrying a Throwable.
 */
package app.callback;

import android.app.Activity;

import androidx.activity.result.ActivityResult;

import app.model.IntegralInfoBean;

import org.jetbrains.annotations.NotNull;

public abstract interface ResultCallback {
    
    @NotNull
    public abstract Activity getActivity();
    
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
     * Static default bodies that an implementation can delegate to, passing itself as $this:
     * onShow and onResume do nothing and shouldIntercept returns false; the other methods have no
     * default.
     */
    public static final class ResultCallbackDefaults {
        
        public ResultCallbackDefaults() {
            super();
        }
        
        public static void onShow(@NotNull
        app.callback.ResultCallback $this) {
        }
        
        public static boolean shouldIntercept(@NotNull
        app.callback.ResultCallback $this) {
            return false;
        }
        
        public static void onResume(@NotNull
        app.callback.ResultCallback $this) {
        }
    }
}
