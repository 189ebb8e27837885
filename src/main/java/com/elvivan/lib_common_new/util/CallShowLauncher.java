/*
 * Checks whether a separate app is installed and launches its main activity with video details
 * passed as Intent extras.
 */
package com.elvivan.lib_common_new.util;

import android.content.ComponentName;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CallShowLauncher {

    @NonNull
    public static final CallShowLauncher INSTANCE = new CallShowLauncher();

    @NonNull
    public static final String PACKAGE_NAME = "com.elvivan.android.laidianxiu.acts";

    public final boolean isInstalled() {
        return com.blankj.utilcode.util.AppUtils.isAppInstalled(PACKAGE_NAME);
    }

    /**
     * Call isInstalled first, since the explicit component targets that package; NEW_TASK lets the
     * start work from a non-activity context.
     */
    public final void openVideo(@Nullable String videoUrl, @Nullable String cover, long productId) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(new ComponentName(PACKAGE_NAME, "com.elvivan.android.laidianxiu.acts.MainActivity"));

        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("videoCover", cover);
        // Sent as a long extra, so the receiver must read videoId as a long.
        intent.putExtra("videoId", productId);

        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }
}
