/*
 * Ad adapter interface whose default platform name comes from a nested static helper, so
 * implementers need not override getAdPlatform.
 */
package com.elvivan.gromore.adapter;

import adcore.AdAdapter;

import androidx.annotation.NonNull;

public interface GromoreAdapter extends AdAdapter {

    /**
     * 广告平台名称.
     */
    @Override
    @NonNull
    default String getAdPlatform() {
        return GromoreAdapterHelper.getPlatformName(this);
    }

    /**
     * Final class providing static helper methods for GromoreAdapter.
     */
    final class GromoreAdapterHelper {

        /**
         * 默认实现，返回广告平台名称 "gromore".
         */
        @NonNull
        public static String getPlatformName(@NonNull GromoreAdapter adapter) {
            // The adapter argument is ignored; every implementation gets the same fixed name.
            return "gromore";
        }
    }
}
