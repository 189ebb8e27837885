/*
 * Declares access to a non-null MMKV instance and its mmap ID string.
 */
package com.dylanc.mmkv;

import com.tencent.mmkv.MMKV;

import androidx.annotation.NonNull;

public interface b_2 {
    @NonNull
    MMKV getKv();

    @NonNull
    String getMmapID();
}
