package com.dylanc.mmkv;

import com.tencent.mmkv.MMKV;

import annotations.NonNull2;

/**
 * Both accessors are declared non-null, so callers need not check for null.
 */
public interface b_2 {
    @NonNull2
    MMKV getKv();

    @NonNull2
    String getMmapID();
}
