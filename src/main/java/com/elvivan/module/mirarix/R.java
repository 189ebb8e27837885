package com.elvivan.module.mirarix;

public final class R {
    
    public static final class mipmap {
        
        public static int ic_black_piano_block = 2131755155;
        
        public static int ic_black_white_blocks_banner = 2131755156;
        
        public static int ic_black_white_blocks_game_share = 2131755157;
        
        public static int ic_black_white_blocks_no1 = 2131755158;
        
        public static int ic_black_white_blocks_no2 = 2131755159;
        
        public static int ic_black_white_blocks_no3 = 2131755160;
        
        public static int ic_black_white_blocks_note = 2131755161;
        
        public static int ic_menu_piano_appreciation = 2131755187;
        
        public static int ic_menu_piano_practice = 2131755188;
        
        public static int ic_menu_piano_tile = 2131755189;
        
        public static int ic_piano_game_difficulty_lightning = 2131755217;
        
        public static int ic_piano_game_difficulty_popup_bg = 2131755218;
        
        public static int ic_piano_game_music_progress_popup_bg = 2131755219;
        
        public static int ic_piano_game_page_top_bg = 2131755220;
        
        public static int ic_piano_game_pause = 2131755221;
        
        public static int ic_piano_game_play = 2131755222;
        
        public static int ic_piano_game_restart = 2131755223;
        
        public static int ic_piano_game_result_level_a = 2131755224;
        
        public static int ic_piano_game_result_level_b = 2131755225;
        
        public static int ic_piano_game_result_level_c = 2131755226;
        
        public static int ic_piano_game_result_level_d = 2131755227;
        
        public static int ic_piano_game_result_level_e = 2131755228;
        
        public static int ic_piano_game_result_note = 2131755229;
        
        public static int ic_piano_game_result_top_bg = 2131755230;
        
        public static int ic_piano_game_score_bg = 2131755231;
        
        public static int ic_piano_tiles_home_back = 2131755234;
        
        public static int ic_progress_bubble = 2131755239;
        
        public static int ic_right_arrow1 = 2131755241;
        
        public static int ic_right_arrow2 = 2131755242;
        
        public static int ic_share_other = 2131755244;
        
        public static int ic_share_popup_bg = 2131755245;
        
        public static int ic_share_qq = 2131755246;
        
        public static int ic_share_wx = 2131755247;
        
        public static int ic_switch_piano_mode_popup_bg = 2131755254;
        
        public static int ic_white_piano_block = 2131755261;
        
        public static int mirarix_empty_placeholder = 2131755304;
        
        private mipmap() {
            super();
        }
    }
    
    public static final class raw {
        
        public static int _a = 2131886080;
        
        public static int _a1 = 2131886081;
        
        public static int _a2 = 2131886082;
        
        public static int _b = 2131886083;
        
        public static int _b1 = 2131886084;
        
        public static int _b2 = 2131886085;
        
        public static int _c = 2131886086;
        
        public static int _c1 = 2131886087;
        
        public static int _d = 2131886088;
        
        public static int _d1 = 2131886089;
        
        public static int _e = 2131886090;
        
        public static int _e1 = 2131886091;
        
        public static int _f = 2131886092;
        
        public static int _f1 = 2131886093;
        
        public static int _g = 2131886094;
        
        public static int _g1 = 2131886095;
        
        public static int a = 2131886096;
        
        public static int a1 = 2131886097;
        
        public static int a2 = 2131886098;
        
        public static int a3 = 2131886099;
        
        public static int a4 = 2131886100;
        
        public static int b = 2131886101;
        
        public static int b1 = 2131886102;
        
        public static int b2 = 2131886103;
        
        public static int b3 = 2131886104;
        
        public static int b4 = 2131886105;
        
        public static int b_a = 2131886106;
        
        public static int b_a1 = 2131886107;
        
        public static int b_b = 2131886108;
        
        public static int b_b1 = 2131886109;
        
        public static int b_b2 = 2131886110;
        
        public static int b_d = 2131886111;
        
        public static int b_d1 = 2131886112;
        
        public static int b_e = 2131886113;
        
        public static int b_e1 = 2131886114;
        
        public static int b_g = 2131886115;
        
        public static int b_g1 = 2131886116;
        
        public static int ba = 2131886117;
        
        public static int ba1 = 2131886118;
        
        public static int ba2 = 2131886119;
        
        public static int ba3 = 2131886120;
        
        public static int ba4 = 2131886121;
        
        public static int bb = 2131886122;
        
        public static int bb1 = 2131886123;
        
        public static int bb2 = 2131886124;
        
        public static int bb3 = 2131886125;
        
        public static int bb4 = 2131886126;
        
        public static int bd = 2131886127;
        
        public static int bd1 = 2131886128;
        
        public static int bd2 = 2131886129;
        
        public static int bd3 = 2131886130;
        
        public static int bd4 = 2131886131;
        
        public static int be = 2131886132;
        
        public static int be1 = 2131886133;
        
        public static int be2 = 2131886134;
        
        public static int be3 = 2131886135;
        
        public static int be4 = 2131886136;
        
        public static int bg = 2131886137;
        
        public static int bg1 = 2131886138;
        
        public static int bg2 = 2131886139;
        
        public static int bg3 = 2131886140;
        
        public static int bg4 = 2131886141;
        
        public static int c = 2131886142;
        
        public static int c1 = 2131886143;
        
        public static int c2 = 2131886144;
        
        public static int c3 = 2131886145;
        
        public static int c4 = 2131886146;
        
        public static int c5 = 2131886147;
        
        public static int d = 2131886153;
        
        public static int d1 = 2131886154;
        
        public static int d2 = 2131886155;
        
        public static int d3 = 2131886156;
        
        public static int d4 = 2131886157;
        
        public static int e = 2131886158;
        
        public static int e1 = 2131886159;
        
        public static int e2 = 2131886160;
        
        public static int e3 = 2131886161;
        
        public static int e4 = 2131886162;
        
        public static int f = 2131886163;
        
        public static int f1 = 2131886164;
        
        public static int f2 = 2131886165;
        
        public static int f3 = 2131886166;
        
        public static int f4 = 2131886167;
        
        public static int g = 2131886168;
        
        public static int g1 = 2131886169;
        
        public static int g2 = 2131886170;
        
        public static int g3 = 2131886171;
        
        public static int g4 = 2131886172;
        
        public static int mirarix_tap_effect = 2131886175;
        
        private raw() {
            super();
        }
    }
    
    public static final class string {
        
        public static int mirarix_cd_back = 2131952071;
        
        public static int mirarix_cd_pause = 2131952072;
        
        public static int mirarix_cd_play = 2131952073;
        
        public static int mirarix_cd_restart = 2131952074;
        
        public static int mirarix_difficulty_format = 2131952075;
        
        public static int mirarix_finish_practice = 2131952076;
        
        public static int mirarix_home_auth_failed = 2131952077;
        
        public static int mirarix_home_cd_share = 2131952078;
        
        public static int mirarix_home_challenge = 2131952079;
        
        public static int mirarix_home_difficulty_format = 2131952080;
        
        public static int mirarix_home_empty = 2131952081;
        
        public static int mirarix_home_history_title = 2131952082;
        
        public static int mirarix_home_hot_title = 2131952083;
        
        public static int mirarix_home_play_count_format = 2131952084;
        
        public static int mirarix_home_rank_rule = 2131952085;
        
        public static int mirarix_home_score_unit = 2131952086;
        
        public static int mirarix_home_song_not_ready = 2131952087;
        
        public static int mirarix_load_failed = 2131952088;
        
        public static int mirarix_loading_midi = 2131952089;
        
        public static int mirarix_play_again = 2131952090;
        
        public static int mirarix_progress_percent_format = 2131952091;
        
        public static int mirarix_result_back_home = 2131952092;
        
        public static int mirarix_result_done = 2131952093;
        
        public static int mirarix_result_high_score = 2131952094;
        
        public static int mirarix_result_play_again = 2131952095;
        
        public static int mirarix_result_praise = 2131952096;
        
        public static int mirarix_result_score_label = 2131952097;
        
        public static int mirarix_result_success = 2131952098;
        
        public static int mirarix_share_go_tip = 2131952099;
        
        public static int mirarix_share_other = 2131952100;
        
        public static int mirarix_share_qq = 2131952101;
        
        public static int mirarix_share_qq_fail = 2131952102;
        
        public static int mirarix_share_wx = 2131952103;
        
        public static int mirarix_share_wx_fail = 2131952104;
        
        private string() {
            super();
        }
    }
    
    public static final class font {
        
        public static int pmzd_biaotiti = 2131296256;
        
        private font() {
            super();
        }
    }
    
    public static final class dimen {
        
        public static int mirarix_code_dp_0_5 = 2131166386;
        
        public static int mirarix_code_dp_10 = 2131166387;
        
        public static int mirarix_code_dp_120 = 2131166388;
        
        public static int mirarix_code_dp_15 = 2131166389;
        
        public static int mirarix_code_dp_1_5 = 2131166390;
        
        public static int mirarix_code_dp_21 = 2131166391;
        
        public static int mirarix_code_dp_99 = 2131166392;
        
        private dimen() {
            super();
        }
    }
    
    public static final class drawable {
        
        public static int ic_piano_game_difficulty_selected = 2131231096;
        
        public static int ic_piano_game_difficulty_unselected = 2131231097;
        
        public static int ic_piano_track1 = 2131231098;
        
        public static int ic_piano_track2 = 2131231099;
        
        public static int ic_piano_track_divider = 2131231100;
        
        public static int mirarix_btn_bg = 2131231315;
        
        public static int mirarix_dialog_bg = 2131231316;
        
        public static int mirarix_home_avatar_placeholder = 2131231317;
        
        public static int mirarix_home_black_pill = 2131231318;
        
        public static int mirarix_home_history_label_bg = 2131231319;
        
        public static int mirarix_home_rank_mask = 2131231320;
        
        public static int mirarix_result_card_bg = 2131231321;
        
        public static int mirarix_result_header_clip_bg = 2131231322;
        
        private drawable() {
            super();
        }
    }
    
    public static final class id {
        
        public static int history_cover = 2131362157;
        
        public static int history_score = 2131362158;
        
        public static int history_song_name = 2131362159;
        
        public static int home_back = 2131362162;
        
        public static int home_banner = 2131362163;
        
        public static int home_content = 2131362164;
        
        public static int home_empty_image = 2131362165;
        
        public static int home_empty_text = 2131362166;
        
        public static int home_history_label = 2131362167;
        
        public static int home_history_list = 2131362168;
        
        public static int home_hot_label = 2131362169;
        
        public static int home_hot_list = 2131362170;
        
        public static int home_rank_blur = 2131362171;
        
        public static int home_rank_list = 2131362172;
        
        public static int home_rank_mask = 2131362173;
        
        public static int home_rank_rule = 2131362174;
        
        public static int home_title_bar = 2131362175;
        
        public static int hot_cover = 2131362179;
        
        public static int hot_play_count = 2131362180;
        
        public static int hot_song_name = 2131362181;
        
        public static int piano_tiles_view = 2131362474;
        
        public static int mirarix_back = 2131362476;
        
        public static int mirarix_difficulty = 2131362477;
        
        public static int mirarix_header = 2131362478;
        
        public static int mirarix_lottie_layer = 2131362479;
        
        public static int mirarix_pause = 2131362480;
        
        public static int mirarix_progress = 2131362481;
        
        public static int mirarix_progress_fill = 2131362482;
        
        public static int mirarix_restart = 2131362483;
        
        public static int mirarix_score = 2131362484;
        
        public static int mirarix_score_container = 2131362485;
        
        public static int mirarix_title = 2131362486;
        
        public static int progress_bar = 2131362534;
        
        public static int progress_bubble = 2131362535;
        
        public static int progress_fill = 2131362538;
        
        public static int progress_percent = 2131362540;
        
        public static int progress_play = 2131362541;
        
        public static int rank_avatar = 2131362547;
        
        public static int rank_badge = 2131362548;
        
        public static int rank_badge_text = 2131362549;
        
        public static int rank_challenge = 2131362550;
        
        public static int rank_difficulty = 2131362551;
        
        public static int rank_phone = 2131362552;
        
        public static int rank_score = 2131362553;
        
        public static int rank_score_unit = 2131362554;
        
        public static int rank_song = 2131362555;
        
        public static int result_again = 2131362578;
        
        public static int result_header = 2131362579;
        
        public static int result_high_score = 2131362580;
        
        public static int result_home = 2131362581;
        
        public static int result_level = 2131362582;
        
        public static int result_score = 2131362583;
        
        public static int share_other = 2131362696;
        
        public static int share_qq = 2131362697;
        
        public static int share_wx = 2131362698;
        
        public static int speed_1 = 2131362760;
        
        public static int speed_2 = 2131362761;
        
        public static int speed_3 = 2131362762;
        
        public static int speed_4 = 2131362763;
        
        public static int speed_5 = 2131362764;
        
        private id() {
            super();
        }
    }
    
    public static final class layout {
        
        public static int mirarix_activity_game = 2131558626;
        
        public static int mirarix_activity_home = 2131558627;
        
        public static int mirarix_dialog_progress = 2131558628;
        
        public static int mirarix_dialog_result = 2131558629;
        
        public static int mirarix_dialog_share = 2131558630;
        
        public static int mirarix_dialog_speed = 2131558631;
        
        public static int mirarix_item_history = 2131558632;
        
        public static int mirarix_item_hot_song = 2131558633;
        
        public static int mirarix_item_rank = 2131558634;
        
        private layout() {
            super();
        }
    }
    
    public static final class color {
        
        public static int mirarix_bg = 2131100834;
        
        public static int mirarix_btn_gradient_end = 2131100835;
        
        public static int mirarix_btn_gradient_start = 2131100836;
        
        public static int mirarix_dialog_bg = 2131100837;
        
        public static int mirarix_dialog_stroke = 2131100838;
        
        public static int mirarix_difficulty_bg = 2131100839;
        
        public static int mirarix_difficulty_stroke = 2131100840;
        
        public static int mirarix_difficulty_text = 2131100841;
        
        public static int mirarix_home_bg = 2131100842;
        
        public static int mirarix_home_card_label_bg = 2131100843;
        
        public static int mirarix_home_cover_placeholder = 2131100844;
        
        public static int mirarix_home_empty_text = 2131100845;
        
        public static int mirarix_home_label = 2131100846;
        
        public static int mirarix_home_rank1_badge = 2131100847;
        
        public static int mirarix_home_rank1_badge_stroke = 2131100848;
        
        public static int mirarix_home_rank1_badge_text = 2131100849;
        
        public static int mirarix_home_rank1_btn_end = 2131100850;
        
        public static int mirarix_home_rank1_btn_start = 2131100851;
        
        public static int mirarix_home_rank1_phone = 2131100852;
        
        public static int mirarix_home_rank1_row_end = 2131100853;
        
        public static int mirarix_home_rank1_row_start = 2131100854;
        
        public static int mirarix_home_rank1_score = 2131100855;
        
        public static int mirarix_home_rank1_score_end = 2131100856;
        
        public static int mirarix_home_rank2_badge = 2131100857;
        
        public static int mirarix_home_rank2_badge_stroke = 2131100858;
        
        public static int mirarix_home_rank2_badge_text = 2131100859;
        
        public static int mirarix_home_rank2_btn_end = 2131100860;
        
        public static int mirarix_home_rank2_btn_start = 2131100861;
        
        public static int mirarix_home_rank2_phone = 2131100862;
        
        public static int mirarix_home_rank2_row_end = 2131100863;
        
        public static int mirarix_home_rank2_row_start = 2131100864;
        
        public static int mirarix_home_rank2_score = 2131100865;
        
        public static int mirarix_home_rank2_score_end = 2131100866;
        
        public static int mirarix_home_rank3_badge = 2131100867;
        
        public static int mirarix_home_rank3_badge_stroke = 2131100868;
        
        public static int mirarix_home_rank3_badge_text = 2131100869;
        
        public static int mirarix_home_rank3_btn_end = 2131100870;
        
        public static int mirarix_home_rank3_btn_start = 2131100871;
        
        public static int mirarix_home_rank3_phone = 2131100872;
        
        public static int mirarix_home_rank3_row_end = 2131100873;
        
        public static int mirarix_home_rank3_row_start = 2131100874;
        
        public static int mirarix_home_rank3_score = 2131100875;
        
        public static int mirarix_home_rank3_score_end = 2131100876;
        
        public static int mirarix_home_rank_row_stroke = 2131100877;
        
        public static int mirarix_home_rank_rule = 2131100878;
        
        public static int mirarix_home_rank_song = 2131100879;
        
        public static int mirarix_home_rank_stroke = 2131100880;
        
        public static int mirarix_page_bg = 2131100881;
        
        public static int mirarix_progress_fill_end = 2131100882;
        
        public static int mirarix_progress_fill_start = 2131100883;
        
        public static int mirarix_progress_percent_text = 2131100884;
        
        public static int mirarix_progress_track = 2131100885;
        
        public static int mirarix_result_btn_again_bg = 2131100886;
        
        public static int mirarix_result_btn_home_end = 2131100887;
        
        public static int mirarix_result_btn_home_start = 2131100888;
        
        public static int mirarix_result_score = 2131100889;
        
        public static int mirarix_result_text = 2131100890;
        
        public static int mirarix_score_text = 2131100891;
        
        public static int mirarix_text = 2131100892;
        
        public static int mirarix_title_text = 2131100895;
        
        public static int mirarix_tile = 2131100893;
        
        public static int mirarix_tile_tapped = 2131100894;
        
        private color() {
            super();
        }
    }
}
