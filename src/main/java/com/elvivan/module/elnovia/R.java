package com.elvivan.module.elnovia;

public final class R {
    
    public static final class drawable {
        
        public static int elnovia_loading_window_bg = 2131231016;
        
        private drawable() {
            super();
        }
    }
    
    public static final class layout {
        
        public static int activity_elnovia_loading = 2131558448;
        
        private layout() {
            super();
        }
    }
    
    public static final class string {
        
        public static int elnovia_loading_failed = 2131951782;
        
        public static int elnovia_loading_hint = 2131951783;
        
        private string() {
            super();
        }
    }
    
    public static final class style {
        
        public static int Theme_Elnovia_Loading = 2132017764;
        
        public static int Theme_Elnovia_Prewarm = 2132017765;
        
        private style() {
            super();
        }
    }
}
