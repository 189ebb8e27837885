/*
 * Declares callbacks keyed by a long id: a step run after authorization with an optional reloading
 * bean, a result notice carrying a string, a second long and an optional string, and a lock-info
 * request with an optional task bean. The nested defaults class supplies null for omitted
 * reloading beans.
 */
package app.callback;

import com.elvivan.lib_common_new.bean.ChangeFaceTaskBean;
import com.elvivan.lib_common_new.bean.ReloadingBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract interface ReloadListener {
    
    public abstract void makeAuthAfter(long crashBeanId, @Nullable
    ReloadingBean authCallBack);
    
    public abstract void notifyResult(long crashBeanId, @NotNull
    java.lang.String iccBaseResponse, long watermarkBean, @Nullable
    java.lang.String authCallBack);
    
    public abstract void requestLockInfo(long crashBeanId, @Nullable
    ChangeFaceTaskBean watermarkBean, @Nullable
    ReloadingBean authCallBack);
    
    public static final class ReloadListenerDefaults {
        
        public ReloadListenerDefaults() {
            super();
        }
        
        /**
         * Bit 4 of the mask replaces authCallBack with null while the id and watermarkBean pass
         * unchanged, so mask 4 forwards (id, bean, null).
         */
        public static void requestLockInfo(app.callback.ReloadListener $this, long crashBeanId, ChangeFaceTaskBean watermarkBean, ReloadingBean authCallBack, int $mask, java.lang.Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestLockInfo");
            }
            $this.requestLockInfo(crashBeanId, watermarkBean, ($mask & 4) != 0 ? null : authCallBack);
        }
        
        /**
         * Here the reloading bean is the second argument, so bit 2 rather than bit 4 nulls it; a
         * non-null handler throws before anything is forwarded.
         */
        public static void makeAuthAfter(app.callback.ReloadListener $this, long crashBeanId, ReloadingBean authCallBack, int $mask, java.lang.Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: makeAuthAfter");
            }
            $this.makeAuthAfter(crashBeanId, ($mask & 2) != 0 ? null : authCallBack);
        }
    }
}
