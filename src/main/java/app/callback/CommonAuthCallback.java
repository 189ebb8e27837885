package app.callback;

import android.os.Bundle;

import fn.l_2;
import fn.m_2;

public abstract interface CommonAuthCallback {
    
    public abstract void makeCommonAuth(long crashBeanId, @m_2
    java.lang.String absolutePath, @l_2
    java.lang.String action, @m_2
    Bundle savePath, @m_2
    java.lang.String viewTag, @m_2
    java.lang.String secondaryTag, @m_2
    java.lang.String tertiaryTag, @m_2
    java.lang.String quaternaryTag);
    
    public static final class CommonAuthCallbackDefaults {
        
        public CommonAuthCallbackDefaults() {
            super();
        }
        
        /**
         * Fills in omitted arguments: bit 0x4 of $mask makes action "before", and bits 0x8 through
         * 0x80 replace savePath and the four tags with null. crashBeanId and absolutePath are
         * never defaulted. A non-null $handler always throws.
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
