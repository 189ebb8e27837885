package com.elvivan.module.common.utils;

import fn.l_2;

public final class CommonUtils {
    @l_2
    public static final CommonUtils INSTANCE = new CommonUtils();
    
    /**
     * Private so that INSTANCE stays the only instance.
     */
    private CommonUtils() {
        super();
    }
}
