package app.callback;

import android.app.Activity;

import androidx.activity.result.ActivityResult;

import app.model.IntegralInfo;

import fn.l_2;

/**
 * Same callbacks as SimpleResultCallback, plus getActivity.
 */
public abstract interface ResultCallback {
    
    @l_2
    public abstract Activity getActivity();
    
    public abstract void handleActivityResult(@l_2
    ActivityResult result);
    
    public abstract boolean shouldIntercept();
    
    public abstract void onShow();
    
    public abstract void onDismiss();
    
    public abstract void onPause();
    
    public abstract void onResume();
    
    public abstract void onSuccess(@l_2
    IntegralInfo validCondition);
    
    public abstract void onFail(@l_2
    java.lang.Throwable validCondition);
    
    public abstract void onError(@l_2
    java.lang.Throwable validCondition);
    
    /**
     * Default bodies: onShow and onResume do nothing and shouldIntercept returns false, so
     * intercepting has to be opted into by overriding it.
     */
    public static final class ResultCallbackDefaults {
        
        public ResultCallbackDefaults() {
            super();
        }
        
        public static void onShow(@l_2
        app.callback.ResultCallback $this) {
        }
        
        public static boolean shouldIntercept(@l_2
        app.callback.ResultCallback $this) {
            return false;
        }
        
        public static void onResume(@l_2
        app.callback.ResultCallback $this) {
        }
    }
}
