package me.charity.core;

public final class R {
    public static final class attr {
        public static int bottomCornerRadius = 2130968958;
        public static int bottomLeftCornerRadius = 2130968960;
        public static int bottomRightCornerRadius = 2130968962;
        public static int cornerRadius = 2130969185;
        public static int corner_radius_type = 2130969191;
        public static int image_shape = 2130969467;
        public static int leftCornerRadius = 2130969610;
        public static int mv_backgroundColor = 2130969807;
        public static int mv_cornerRadius = 2130969808;
        public static int mv_isRadiusHalfHeight = 2130969809;
        public static int mv_isWidthHeightEqual = 2130969810;
        public static int mv_strokeColor = 2130969811;
        public static int mv_strokeWidth = 2130969812;
        public static int rightCornerRadius = 2130969924;
        public static int tl_divider_color = 2130970290;
        public static int tl_divider_padding = 2130970291;
        public static int tl_divider_width = 2130970292;
        public static int tl_indicator_color = 2130970293;
        public static int tl_indicator_corner_radius = 2130970294;
        public static int tl_indicator_gravity = 2130970295;
        public static int tl_indicator_height = 2130970296;
        public static int tl_indicator_margin_bottom = 2130970297;
        public static int tl_indicator_margin_left = 2130970298;
        public static int tl_indicator_margin_right = 2130970299;
        public static int tl_indicator_margin_top = 2130970300;
        public static int tl_indicator_src = 2130970301;
        public static int tl_indicator_style = 2130970302;
        public static int tl_indicator_width = 2130970303;
        public static int tl_indicator_width_equal_title = 2130970304;
        public static int tl_tab_padding = 2130970305;
        public static int tl_tab_space_equal = 2130970306;
        public static int tl_tab_width = 2130970307;
        public static int tl_textAllCaps = 2130970308;
        public static int tl_textBold = 2130970309;
        public static int tl_textGradientOrientation = 2130970310;
        public static int tl_textSelectColor = 2130970311;
        public static int tl_textSelectEndColor = 2130970312;
        public static int tl_textSelectSize = 2130970313;
        public static int tl_textSelectStartColor = 2130970314;
        public static int tl_textUnSelectColor = 2130970315;
        public static int tl_textUnSelectSize = 2130970316;
        public static int tl_underline_color = 2130970317;
        public static int tl_underline_gravity = 2130970318;
        public static int tl_underline_height = 2130970319;
        public static int topCornerRadius = 2130970329;
        public static int topLeftCornerRadius = 2130970331;
        public static int topRightCornerRadius = 2130970332;

        private attr() {
        }
    }

    public static final class color {
        public static int black_60 = 2131099695;
        public static int transparent = 2131100963;
        public static int white = 2131101010;

        private color() {
        }
    }

    public static final class dimen {
        public static int dp_0_5 = 2131165333;
        public static int dp_10 = 2131165335;
        public static int dp_100 = 2131165336;
        public static int dp_11 = 2131165346;
        public static int dp_12 = 2131165357;
        public static int dp_120 = 2131165358;
        public static int dp_125 = 2131165363;
        public static int dp_134 = 2131165373;
        public static int dp_135 = 2131165374;
        public static int dp_14 = 2131165379;
        public static int dp_15 = 2131165390;
        public static int dp_16 = 2131165401;
        public static int dp_17 = 2131165412;
        public static int dp_170 = 2131165413;
        public static int dp_19 = 2131165434;
        public static int dp_2 = 2131165446;
        public static int dp_20 = 2131165447;
        public static int dp_22 = 2131165469;
        public static int dp_23 = 2131165480;
        public static int dp_24 = 2131165491;
        public static int dp_25 = 2131165502;
        public static int dp_26 = 2131165513;
        public static int dp_3 = 2131165558;
        public static int dp_30 = 2131165559;
        public static int dp_31 = 2131165570;
        public static int dp_313 = 2131165574;
        public static int dp_315 = 2131165576;
        public static int dp_320 = 2131165582;
        public static int dp_355 = 2131165620;
        public static int dp_4 = 2131165641;
        public static int dp_40 = 2131165642;
        public static int dp_45 = 2131165659;
        public static int dp_5 = 2131165677;
        public static int dp_6 = 2131165693;
        public static int dp_7 = 2131165711;
        public static int dp_70 = 2131165712;
        public static int dp_8 = 2131165725;
        public static int dp_9 = 2131165737;
        public static int sp_13 = 2131166403;
        public static int sp_14 = 2131166404;
        public static int sp_15 = 2131166405;
        public static int sp_16 = 2131166406;
        public static int sp_18 = 2131166408;
        public static int sp_36 = 2131166426;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int cs_progress_loading = 2131230994;

        private drawable() {
        }
    }

    public static final class id {
        public static int BLOCK = 2131361793;
        public static int BOTH = 2131361794;
        public static int BOTTOM = 2131361795;
        public static int LINEAR = 2131361808;
        public static int NONE = 2131361811;
        public static int NORMAL = 2131361812;
        public static int SELECT = 2131361815;
        public static int TOP = 2131361822;
        public static int TRIANGLE = 2131361825;
        public static int VERTICAL = 2131361827;
        public static int all = 2131361906;
        public static int bottom = 2131361952;
        public static int left = 2131362237;
        public static int loadProgress = 2131362268;
        public static int other = 2131362440;
        public static int oval = 2131362443;
        public static int rectangle = 2131362568;
        public static int right = 2131362587;
        public static int top = 2131362867;
        public static int tv_title = 2131362912;

        private id() {
        }
    }

    public static final class layout {
        public static int cs_xpopup_custom_center_loading = 2131558472;

        private layout() {
        }
    }

    public static final class styleable {
        public static int[] MsgView = {2130969807, 2130969808, 2130969809, 2130969810, 2130969811, 2130969812};
        public static int MsgView_mv_backgroundColor = 0;
        public static int MsgView_mv_cornerRadius = 1;
        public static int MsgView_mv_isRadiusHalfHeight = 2;
        public static int MsgView_mv_isWidthHeightEqual = 3;
        public static int MsgView_mv_strokeColor = 4;
        public static int MsgView_mv_strokeWidth = 5;
        public static int[] RoundImageView = {2130968958, 2130968960, 2130968962, 2130969185, 2130969191, 2130969467,
                2130969610, 2130969924, 2130970329, 2130970331, 2130970332};
        public static int RoundImageView_bottomCornerRadius = 0;
        public static int RoundImageView_bottomLeftCornerRadius = 1;
        public static int RoundImageView_bottomRightCornerRadius = 2;
        public static int RoundImageView_cornerRadius = 3;
        public static int RoundImageView_corner_radius_type = 4;
        public static int RoundImageView_image_shape = 5;
        public static int RoundImageView_leftCornerRadius = 6;
        public static int RoundImageView_rightCornerRadius = 7;
        public static int RoundImageView_topCornerRadius = 8;
        public static int RoundImageView_topLeftCornerRadius = 9;
        public static int RoundImageView_topRightCornerRadius = 10;
        public static int[] SlidingTabLayout = {2130970290, 2130970291, 2130970292, 2130970293, 2130970294, 2130970295,
                2130970296, 2130970297, 2130970298, 2130970299, 2130970300, 2130970301, 2130970302, 2130970303,
                2130970304, 2130970305, 2130970306, 2130970307, 2130970308, 2130970309, 2130970310, 2130970311,
                2130970312, 2130970313, 2130970314, 2130970315, 2130970316, 2130970317, 2130970318, 2130970319};
        public static int SlidingTabLayout_tl_divider_color = 0;
        public static int SlidingTabLayout_tl_divider_padding = 1;
        public static int SlidingTabLayout_tl_divider_width = 2;
        public static int SlidingTabLayout_tl_indicator_color = 3;
        public static int SlidingTabLayout_tl_indicator_corner_radius = 4;
        public static int SlidingTabLayout_tl_indicator_gravity = 5;
        public static int SlidingTabLayout_tl_indicator_height = 6;
        public static int SlidingTabLayout_tl_indicator_margin_bottom = 7;
        public static int SlidingTabLayout_tl_indicator_margin_left = 8;
        public static int SlidingTabLayout_tl_indicator_margin_right = 9;
        public static int SlidingTabLayout_tl_indicator_margin_top = 10;
        public static int SlidingTabLayout_tl_indicator_src = 11;
        public static int SlidingTabLayout_tl_indicator_style = 12;
        public static int SlidingTabLayout_tl_indicator_width = 13;
        public static int SlidingTabLayout_tl_indicator_width_equal_title = 14;
        public static int SlidingTabLayout_tl_tab_padding = 15;
        public static int SlidingTabLayout_tl_tab_space_equal = 16;

        public static int SlidingTabLayout_tl_tab_width = 17;
        public static int SlidingTabLayout_tl_textAllCaps = 18;
        public static int SlidingTabLayout_tl_textBold = 19;
        public static int SlidingTabLayout_tl_textGradientOrientation = 20;
        public static int SlidingTabLayout_tl_textSelectColor = 21;
        public static int SlidingTabLayout_tl_textSelectEndColor = 22;
        public static int SlidingTabLayout_tl_textSelectSize = 23;
        public static int SlidingTabLayout_tl_textSelectStartColor = 24;
        public static int SlidingTabLayout_tl_textUnSelectColor = 25;
        public static int SlidingTabLayout_tl_textUnSelectSize = 26;
        public static int SlidingTabLayout_tl_underline_color = 27;
        public static int SlidingTabLayout_tl_underline_gravity = 28;
        public static int SlidingTabLayout_tl_underline_height = 29;

        private styleable() {
        }
    }
}
