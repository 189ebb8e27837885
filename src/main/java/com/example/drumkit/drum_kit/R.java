package com.example.drumkit.drum_kit;

public final class R {
    /** 颜色资源 */
    public static final class color {
        public static int launch_background = 2131100119;

        private color() {
        }
    }

    /** 可绘制资源 */
    public static final class drawable {
        public static int host_splash_logo = 2131231022;

        public static int launch_background = 2131231125;

        public static int layer_splash = 2131231126;

        public static int native_splash_icon = 2131231268;

        public static int native_splash_logo = 2131231269;

        public static int playstore_icon = 2131231326;

        public static int splash_bg = 2131231362;

        public static int splash_logo = 2131231363;

        private drawable() {
        }
    }

    /** 控件 ID */
    public static final class id {
        public static int loading_hint = 2131362273;

        private id() {
        }
    }

    /** 布局资源 */
    public static final class layout {
        public static int activity_instrument_loading = 2131558449;

        private layout() {
        }
    }

    /** 图标资源 */
    public static final class mipmap {
        public static int ic_launcher = 2131755178;

        public static int ic_launcher_round = 2131755179;

        public static int ic_splash = 2131755250;

        private mipmap() {
        }
    }

    /** 字符串资源 */
    public static final class string {
        public static int app_name = 2131951652;

        public static int instrument_loading_failed = 2131951789;

        public static int instrument_loading_default = 2131951788;

        public static int instrument_loading_guitar = 2131951790;

        public static int instrument_loading_elnovia_score = 2131951791;

        private string() {
        }
    }

    /** 样式资源 */
    public static final class style {
        public static int LaunchTheme = 2132017465;

        public static int NormalTheme = 2132017486;

        public static int Theme_Instrument_Loading = 2132017766;

        private style() {
        }
    }
}
