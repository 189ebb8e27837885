package com.elvivan.gromore.adapter;

import adcore.AdAdapter;

import nullness.NonNull2;

public interface GromoreAdapter extends AdAdapter {

    /**
     * 广告平台名称.
     */
    @Override
    @NonNull2
    String getAdPlatform();

    /**
     * Final class providing static helper methods for GromoreAdapter.
     */
    final class GromoreAdapterHelper {

        /**
         * 默认实现，返回广告平台名称 "gromore".
         */
        @NonNull2
        public static String getPlatformName(@NonNull2 GromoreAdapter adapter) {
            return "gromore";
        }
    }
}
