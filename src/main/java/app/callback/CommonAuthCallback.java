/*
 * Declares one request to start an authorization with a long id, a non-null action string, an
 * optional Bundle and up to four string tags; the nested defaults class fills omitted arguments
 * from a bit mask before forwarding to the implementation.
 */
package app.callback;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract interface CommonAuthCallback {
    
    public abstract void makeCommonAuth(long crashBeanId, @Nullable
    java.lang.String absolutePath, @NotNull
    java.lang.String action, @Nullable
    Bundle savePath, @Nullable
    java.lang.String viewTag, @Nullable
    java.lang.String secondaryTag, @Nullable
    java.lang.String tertiaryTag, @Nullable
    java.lang.String quaternaryTag);
    
    public static final class CommonAuthCallbackDefaults {
        
        public CommonAuthCallbackDefaults() {
            super();
        }
        
        /**
         * Bit 4 swaps action for "before", and bits 8 through 0x80 swap the Bundle, viewTag and
         * the secondary, tertiary and quaternary tags for null; the id and absolutePath always
         * pass through. Example: mask 0x0C sends action "before" and a null Bundle. A non-null
         * handler throws.
         */
        public static void makeCommonAuth(app.callback.CommonAuthCallback $this, long crashBeanId, java.lang.String absolutePath, java.lang.String action, Bundle savePath, java.lang.String viewTag, java.lang.String secondaryTag, java.lang.String tertiaryTag, java.lang.String quaternaryTag, int $mask, java.lang.Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: makeCommonAuth");
            }
            $this.makeCommonAuth(crashBeanId, absolutePath, ($mask & 4) != 0 ? "before" : action, ($mask & 8) != 0 ? null : savePath, ($mask & 0x10) != 0 ? null : viewTag,
                    ($mask & 0x20) != 0 ? null : secondaryTag, ($mask & 0x40) != 0 ? null : tertiaryTag, ($mask & 0x80) != 0 ? null : quaternaryTag);
        }
    }
}
