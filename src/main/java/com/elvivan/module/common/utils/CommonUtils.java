/*
 * Holds one shared instance; the private constructor blocks any other.
 */
package com.elvivan.module.common.utils;

import org.jetbrains.annotations.NotNull;

public final class CommonUtils {
    @NotNull
    public static final CommonUtils INSTANCE = new CommonUtils();
    
    private CommonUtils() {
        super();
    }
}
