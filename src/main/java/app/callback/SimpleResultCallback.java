package app.callback;

import androidx.activity.result.ActivityResult;

import app.model.IntegralInfo;

import fn.l_2;

/**
 * Same methods as ResultCallback, without getActivity.
 */
public abstract interface SimpleResultCallback {
    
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
     * Default bodies: onShow and onResume are no-ops and shouldIntercept returns false; onDismiss,
     * onPause and the result methods get no default.
     */
    public static final class SimpleResultCallbackDefaults {
        
        public SimpleResultCallbackDefaults() {
            super();
        }
        
        public static void onShow(@l_2
        app.callback.SimpleResultCallback $this) {
        }
        
        public static boolean shouldIntercept(@l_2
        app.callback.SimpleResultCallback $this) {
            return false;
        }
        
        public static void onResume(@l_2
        app.callback.SimpleResultCallback $this) {
        }
    }
}
