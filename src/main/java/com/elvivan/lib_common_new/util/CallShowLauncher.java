package com.elvivan.lib_common_new.util;

import android.content.ComponentName;
import android.content.Intent;

import nullness.NonNull2;
import nullness.Nullable2;

public final class CallShowLauncher {

    @NonNull2
    public static final CallShowLauncher INSTANCE = new CallShowLauncher();

    @NonNull2
    public static final String PACKAGE_NAME = "com.elvivan.android.laidianxiu.acts";

    public final boolean isInstalled() {
        return com.blankj.utilcode.util.h_2.R(PACKAGE_NAME);
    }

    public final void openVideo(@Nullable2 String videoUrl, @Nullable2 String cover, long productId) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(new ComponentName(PACKAGE_NAME, "com.elvivan.android.laidianxiu.acts.MainActivity"));

        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("videoCover", cover);
        intent.putExtra("videoId", productId);

        com.blankj.utilcode.util.a_2.O0(intent);
    }
}
