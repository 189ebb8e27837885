// Stands in for VasDolly's channel reader (not served): it reads a channel that the packer wrote into the APK; no packer wrote one into this build.
package com.tencent.vasdolly.helper;

import android.content.Context;

public final class ChannelReaderUtil {
    private ChannelReaderUtil() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
