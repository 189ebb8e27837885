package com.fendavo.app;

public final class R {
  public static final class array {
    public static int key_label_display_type=0x7f030000;

    public static int key_label_display_type_values=0x7f030001;

    public static int metronome_mode=0x7f030002;

    public static int metronome_mode_value=0x7f030003;

    public static int music_form_arr=0x7f030004;

    public static int musical_instrument_arr=0x7f030005;

    public static int pz_preset_topic_list=0x7f030006;

    public static int pz_report_list=0x7f030007;

    public static int recording_item_menu=0x7f030008;

    public static int ringtone_setting_menu=0x7f030009;

    private array() {}
  }
  public static final class attr {
    public static int circleBackgroundColor=0x7f0401dc;

    public static int circleProgressDrawable=0x7f0401de;

    public static int columnCount=0x7f04023e;

    public static int customIcon=0x7f040291;

    public static int customTitle=0x7f040297;

    public static int horSpace=0x7f040364;

    public static int isInverted=0x7f040386;

    public static int isTurn=0x7f04038e;

    public static int max=0x7f04047c;

    public static int maxFloatValue=0x7f040481;

    public static int maxIntValue=0x7f040484;

    public static int minFloatValue=0x7f040493;

    public static int minIntValue=0x7f040496;

    public static int overlayCornerRadius=0x7f0404f2;

    public static int ringWidth=0x7f040552;

    public static int textColor=0x7f040664;

    public static int textIsDisplayable=0x7f040671;

    public static int textSize=0x7f040677;

    public static int turn=0x7f0406f6;

    public static int value_type=0x7f0406fd;

    public static int verSpace=0x7f0406ff;

    private attr() {}
  }
  public static final class bool {
    public static int isTablet=0x7f050003;

    private bool() {}
  }
  public static final class color {
    public static int actionbar_blue=0x7f060022;

    public static int actionbar_bt_grey=0x7f060023;

    public static int actionbar_grey=0x7f060024;

    public static int add_recod_song_color=0x7f060025;

    public static int black=0x7f06002c;

    public static int black_70=0x7f060030;

    public static int button_white=0x7f06003e;

    public static int c_000000=0x7f06003f;

    public static int c_000000_38=0x7f060042;

    public static int c_000000_40=0x7f060043;

    public static int c_000000_68=0x7f060044;

    public static int c_040519=0x7f060046;

    public static int c_0e0501=0x7f06004e;

    public static int c_1a0b03=0x7f060057;

    public static int c_222222=0x7f06005d;

    public static int c_2e2113=0x7f060065;

    public static int c_2f1b17=0x7f060069;

    public static int c_2f2717=0x7f06006a;

    public static int c_323232=0x7f06006b;

    public static int c_333333=0x7f06006c;

    public static int c_363151=0x7f060070;

    public static int c_545A82=0x7f06007b;

    public static int c_5a4141=0x7f06007d;

    public static int c_624b39=0x7f06007e;

    public static int c_765fff=0x7f060088;

    public static int c_765fff_46=0x7f060089;

    public static int c_888888=0x7f06008c;

    public static int c_8d643a=0x7f06008e;

    public static int c_917b81=0x7f06008f;

    public static int c_999999=0x7f060092;

    public static int c_D19393=0x7f060096;

    public static int c_D19393_36=0x7f060097;

    public static int c_a48139=0x7f0600a9;

    public static int c_ad9355=0x7f0600ac;

    public static int c_b29b5c=0x7f0600ae;

    public static int c_c9a76a=0x7f0600b2;

    public static int c_d29e76=0x7f0600b6;

    public static int c_d29e76_15=0x7f0600b7;

    public static int c_e0b08b=0x7f0600bd;

    public static int c_e3bf9a=0x7f0600be;

    public static int c_e6a677=0x7f0600c2;

    public static int c_e6e6e6=0x7f0600c3;

    public static int c_ed6a73=0x7f0600cb;

    public static int c_eeeeee=0x7f0600cc;

    public static int c_efbb89=0x7f0600cd;

    public static int c_f0e2d5=0x7f0600d0;

    public static int c_f3cfb2=0x7f0600d5;

    public static int c_f5e5d7=0x7f0600d9;

    public static int c_f7c3c8=0x7f0600de;

    public static int c_f7f7f7=0x7f0600e0;

    public static int c_f8f8f8=0x7f0600e3;

    public static int c_fafafa=0x7f0600e7;

    public static int c_fbeeda=0x7f0600e8;

    public static int c_fde4e6=0x7f0600ee;

    public static int c_fdf3eb=0x7f0600ef;

    public static int c_ff5b5b=0x7f0600f7;

    public static int c_ff6480=0x7f0600f9;

    public static int c_ff989a=0x7f0600fb;

    public static int c_ffc5bd=0x7f0600fd;

    public static int c_ffddd4=0x7f0600fe;

    public static int c_ffe5e5=0x7f0600ff;

    public static int c_ffe8d4=0x7f060100;

    public static int c_ffeed7=0x7f060101;

    public static int c_fff2e7=0x7f060102;

    public static int c_fff9f3=0x7f060103;

    public static int c_fff9f9=0x7f060104;

    public static int c_fffaf0=0x7f060105;

    public static int c_white_3=0x7f06012b;

    public static int cling_text_color=0x7f060132;

    public static int completeness_blue=0x7f060169;

    public static int custom_ationbar_bg=0x7f060195;

    public static int dialog_hor_divider_color=0x7f0601c4;

    public static int drop_progressbar_loop_1=0x7f0601cb;

    public static int drop_progressbar_loop_2=0x7f0601cc;

    public static int found_bg_color=0x7f0601d1;

    public static int fully_transparent=0x7f0601d2;

    public static int gold_yellow=0x7f0601d3;

    public static int grey=0x7f0601d4;

    public static int learnmode_text_color=0x7f0601d8;

    public static int learnsong_mode_dialog_titlecolor=0x7f0601d9;

    public static int light_grey_1=0x7f0601da;

    public static int light_grey_2=0x7f0601db;

    public static int listpage_item_artist_color=0x7f0601dc;

    public static int listpage_item_title_color=0x7f0601dd;

    public static int menu_item_press_bg_color=0x7f060430;

    public static int menu_item_text_color=0x7f060431;

    public static int mo_room_place_divider_color=0x7f060448;

    public static int mp_bg_color=0x7f06044c;

    public static int mp_dialog_main_color=0x7f06044d;

    public static int mp_dialog_msg_color=0x7f06044e;

    public static int mp_dialog_title_color=0x7f06044f;

    public static int mp_hall_item_room_id_color=0x7f060450;

    public static int multiplayer_blue=0x7f060488;

    public static int multiplayer_btn_ripple=0x7f060489;

    public static int multiplayer_dark_blue=0x7f06048a;

    public static int multiplayer_light_blue=0x7f06048b;

    public static int music_zone_indigo=0x7f06048c;

    public static int nav_background=0x7f06048d;

    public static int nav_divider=0x7f06048e;

    public static int nav_text_color=0x7f06048f;

    public static int note_skin_selected_stroke=0x7f060490;

    public static int fendavo_black=0x7f06049b;

    public static int fendavo_blue=0x7f06049c;

    public static int fendavo_light_black=0x7f06049d;

    public static int fendavo_light_blue=0x7f06049e;

    public static int piano_zone_blue=0x7f06049f;

    public static int piano_zone_dark_blue=0x7f0604a0;

    public static int piano_zone_light_blue=0x7f0604a1;

    public static int preload_song_category_title=0x7f0604e4;

    public static int rec_bg=0x7f0604ee;

    public static int red=0x7f0604ef;

    public static int seeker_circle_color=0x7f0604f6;

    public static int settings_back_button_bg=0x7f0604f7;

    public static int settings_card_white=0x7f0604f8;

    public static int settings_disabled_text=0x7f0604f9;

    public static int settings_divider=0x7f0604fa;

    public static int sidebar_title_bg_color=0x7f060505;

    public static int sidebar_title_color=0x7f060506;

    public static int sns_main_actionbar_bg=0x7f060507;

    public static int sns_pager_bgcolor=0x7f060508;

    public static int switch_text_colors=0x7f060510;

    public static int system_menu_icon_color=0x7f060517;

    public static int text_settings_summary=0x7f060518;

    public static int text_settings_title=0x7f060519;

    public static int title_line_color=0x7f06051b;

    public static int transparent=0x7f060523;

    public static int transparent_half=0x7f060524;

    public static int white=0x7f060552;

    private color() {}
  }
  public static final class drawable {
    public static int action_bar_button_bg=0x7f08007c;

    public static int add=0x7f08007d;

    public static int already_install=0x7f08007e;

    public static int appwidget_white_down=0x7f08007f;

    public static int appwidget_white_up=0x7f080080;

    public static int baseline_library_music_24=0x7f080086;

    public static int bg_dialog_rounded=0x7f08008f;

    public static int bg_dialog_rounded_15=0x7f080090;

    public static int bg_dialog_rounded_20=0x7f080091;

    public static int bg_dialog_rounded_30=0x7f080092;

    public static int bg_file_manager_card=0x7f080094;

    public static int bg_fx_reset_button=0x7f080095;

    public static int bg_fx_seekbar_progress=0x7f080096;

    public static int bg_fx_seekbar_thumb=0x7f080097;

    public static int bg_fx_switch=0x7f080098;

    public static int bg_fx_switch_thumb=0x7f080099;

    public static int bg_fx_switch_track=0x7f08009a;

    public static int bg_keyboard_record_tab_container=0x7f0800a0;

    public static int bg_keyboard_record_tab_selected=0x7f0800a1;

    public static int bg_learn_over_close_button=0x7f0800a2;

    public static int bg_learn_over_replay_button=0x7f0800a3;

    public static int bg_member_back_button=0x7f0800a4;

    public static int bg_member_choose_tag=0x7f0800a5;

    public static int bg_member_cta_button=0x7f0800a6;

    public static int bg_member_header=0x7f0800a7;

    public static int bg_member_package_card_normal=0x7f0800a8;

    public static int bg_member_package_card_selected=0x7f0800a9;

    public static int bg_member_pay_container=0x7f0800aa;

    public static int bg_member_pay_radio=0x7f0800ab;

    public static int bg_member_pay_radio_normal=0x7f0800ac;

    public static int bg_member_pay_radio_selected=0x7f0800ad;

    public static int bg_member_protocol_radio=0x7f0800ae;

    public static int bg_member_protocol_radio_normal=0x7f0800af;

    public static int bg_member_protocol_radio_selected=0x7f0800b0;

    public static int bg_note_skin_popup=0x7f0800bb;

    public static int bg_note_skin_selected=0x7f0800bc;

    public static int bg_popup_keyboard_mode=0x7f0800c0;

    public static int bg_practice_tab_container=0x7f0800c1;

    public static int bg_recording_indicator=0x7f0800c2;

    public static int bg_settings_checkbox_selector=0x7f0800c4;

    public static int bg_sheet_music_detail_card=0x7f0800c9;

    public static int bg_sheet_music_detail_page_indicator=0x7f0800ca;

    public static int bg_skin_card_title=0x7f0800cb;

    public static int bg_skin_chip_normal=0x7f0800cc;

    public static int bg_skin_chip_selected=0x7f0800cd;

    public static int bg_skin_in_use=0x7f0800ce;

    public static int bg_skin_toast=0x7f0800cf;

    public static int black_down_left=0x7f0800d6;

    public static int black_down_right=0x7f0800d7;

    public static int black_down_voice=0x7f0800d8;

    public static int black_flag_l=0x7f0800d9;

    public static int black_flag_r=0x7f0800da;

    public static int black_flag_v=0x7f0800db;

    public static int black_pressed_blue=0x7f0800dc;

    public static int black_pressed_green=0x7f0800dd;

    public static int black_pressed_purle=0x7f0800de;

    public static int black_pressed_red=0x7f0800df;

    public static int black_up=0x7f0800e0;

    public static int btn_play=0x7f0800e5;

    public static int common_icon_glance_more_rest=0x7f0800fd;

    public static int common_icon_glance_speaker_open_on=0x7f0800fe;

    public static int completeness_progress=0x7f080101;

    public static int complex_piano_mode=0x7f080102;

    public static int default_album_art=0x7f080118;

    public static int device_manager=0x7f08011e;

    public static int dialog_item_disable_ic=0x7f08011f;

    public static int dialog_item_selsected_sign=0x7f080120;

    public static int dialog_item_unselsected_ic=0x7f080121;

    public static int divided_horizontalline=0x7f080122;

    public static int empty=0x7f080123;

    public static int file_icn=0x7f080124;

    public static int hit_light1=0x7f080129;

    public static int hit_light2=0x7f08012a;

    public static int home_bg_song_appreciate_btn=0x7f08012b;

    public static int home_bg_tab_indicator=0x7f08012d;

    public static int ic_baseline_fullscreen_24=0x7f080131;

    public static int ic_baseline_fullscreen_exit_24=0x7f080132;

    public static int ic_baseline_more_vert_24=0x7f080133;

    public static int ic_launcher_foreground=0x7f080156;

    public static int ic_member_alipay=0x7f08015a;

    public static int ic_member_wechat=0x7f08015b;

    public static int ic_menu_download=0x7f08015c;

    public static int ic_search_white_24dp=0x7f08017f;

    public static int ic_settings_checkbox_checked=0x7f080180;

    public static int ic_settings_checkbox_unchecked=0x7f080181;

    public static int ic_settings_white_24dp=0x7f080182;

    public static int icon=0x7f08018d;

    public static int item_delete_press=0x7f080190;

    public static int item_delete_selector=0x7f080191;

    public static int item_delete_unpress=0x7f080192;

    public static int keyboard_divider_ic=0x7f080194;

    public static int learn_collect_song=0x7f080197;

    public static int learn_menu_en=0x7f080198;

    public static int learn_menu_zh=0x7f080199;

    public static int learn_uncollect_song=0x7f08019a;

    public static int left_star=0x7f08019b;

    public static int left_stop=0x7f08019c;

    public static int lm_both_ic=0x7f08019d;

    public static int lm_guidemode_dropball=0x7f08019e;

    public static int lm_guidemode_pinterest=0x7f08019f;

    public static int lm_guidemode_staff=0x7f0801a0;

    public static int lm_left_ic=0x7f0801a1;

    public static int lm_ok_bg=0x7f0801a2;

    public static int lm_ok_bg_0=0x7f0801a3;

    public static int lm_ok_bg_1=0x7f0801a4;

    public static int lm_ok_bg_2=0x7f0801a5;

    public static int lm_over_round=0x7f0801a6;

    public static int lm_playmode_appreciative=0x7f0801a7;

    public static int lm_playmode_practice=0x7f0801a8;

    public static int lm_playmode_wait=0x7f0801a9;

    public static int lm_right_ic=0x7f0801aa;

    public static int lm_seek_time_bg=0x7f0801ab;

    public static int lm_setting_item_bg_normal=0x7f0801ac;

    public static int lm_setting_item_bg_pressed=0x7f0801ad;

    public static int lm_setting_item_bg_selector=0x7f0801ae;

    public static int lm_setting_selected_sign=0x7f0801af;

    public static int lm_star_hard=0x7f0801b0;

    public static int lm_star_normal=0x7f0801b1;

    public static int lm_star_simple=0x7f0801b2;

    public static int lm_voice_ic=0x7f0801b3;

    public static int loop_a_ic=0x7f0801b4;

    public static int loop_b_ic=0x7f0801b5;

    public static int loop_none_ic=0x7f0801b6;

    public static int menu_item_bg_selector=0x7f0801cc;

    public static int menu_label_selection=0x7f0801cd;

    public static int mo_room_bg=0x7f0801ce;

    public static int mo_room_kick_ic=0x7f0801cf;

    public static int mo_room_kick_ic_0=0x7f0801d0;

    public static int mo_room_kick_ic_1=0x7f0801d1;

    public static int mo_room_mute_ic=0x7f0801d2;

    public static int mo_room_mute_ic_0=0x7f0801d3;

    public static int mo_room_mute_ic_1=0x7f0801d4;

    public static int mo_room_muted_ic=0x7f0801d5;

    public static int mo_room_muted_ic_0=0x7f0801d6;

    public static int mo_room_muted_ic_1=0x7f0801d7;

    public static int mo_room_place_disable_ic=0x7f0801d8;

    public static int mo_room_place_enable_ic=0x7f0801d9;

    public static int mp_game_button_bg=0x7f0801da;

    public static int mp_game_button_default_bg=0x7f0801db;

    public static int mp_game_button_pressed_bg=0x7f0801dc;

    public static int mp_hall_actionbar_item_bg=0x7f0801dd;

    public static int mp_hall_add_gold_bg=0x7f0801de;

    public static int mp_hall_cut_lion=0x7f0801df;

    public static int mp_hall_friend=0x7f0801e0;

    public static int mp_hall_friend_bg=0x7f0801e1;

    public static int mp_hall_friend_pressed=0x7f0801e2;

    public static int mp_hall_goldcoin=0x7f0801e3;

    public static int mp_hall_goldcoin_add=0x7f0801e4;

    public static int mp_hall_goldcoin_add_pressed=0x7f0801e5;

    public static int mp_hall_message_bg=0x7f0801e6;

    public static int mp_hall_sociaty=0x7f0801e7;

    public static int mp_hall_sociaty_bg=0x7f0801e8;

    public static int mp_hall_sociaty_pressed=0x7f0801e9;

    public static int mp_hall_speaker_bg=0x7f0801ea;

    public static int mp_input_icon=0x7f0801eb;

    public static int mp_invite_icon=0x7f0801ec;

    public static int mp_invite_icon_pressed=0x7f0801ed;

    public static int mp_left_page_btn_selector=0x7f0801ee;

    public static int mp_message_icon=0x7f0801ef;

    public static int mp_message_icon_pressed=0x7f0801f0;

    public static int mp_notice_icon=0x7f0801f1;

    public static int mp_personal_vip_icon=0x7f0801f2;

    public static int mp_right_page_btn_selector=0x7f0801f3;

    public static int mp_room_vip=0x7f0801f4;

    public static int mp_room_vip_icon=0x7f0801f5;

    public static int mp_room_wait_icon=0x7f0801f6;

    public static int mp_room_wait_icon2=0x7f0801f7;

    public static int mp_speaker_icon=0x7f0801f8;

    public static int mp_speaker_icon_pressed=0x7f0801f9;

    public static int mp_top_back_bg=0x7f0801fa;

    public static int mulitplayer_invite_count_bg=0x7f080220;

    public static int mulitplayer_no_icon=0x7f080221;

    public static int multiplay_bar_back=0x7f080222;

    public static int multiplay_bar_back_press=0x7f080223;

    public static int nav_buy=0x7f080226;

    public static int nav_device_manager=0x7f080227;

    public static int nav_filemanager_icon=0x7f080228;

    public static int nav_found_icon=0x7f080229;

    public static int nav_header=0x7f08022a;

    public static int nav_keyboard_icon=0x7f08022b;

    public static int nav_learn_icon=0x7f08022c;

    public static int nav_menu_help=0x7f08022d;

    public static int nav_menu_plugin=0x7f08022e;

    public static int nav_mulitplayer_connect=0x7f08022f;

    public static int nav_mulitplayer_icon=0x7f080230;

    public static int nav_settings=0x7f080231;

    public static int nav_sns=0x7f080232;

    public static int nav_tips_select=0x7f080233;

    public static int nav_tips_unselect=0x7f080234;

    public static int navigation_activity_bg=0x7f080235;

    public static int navigation_activity_vertical_bg=0x7f080236;

    public static int navigator_bg=0x7f080238;

    public static int navigator_bg_2=0x7f080239;

    public static int newest_chat_num_bg=0x7f08023a;

    public static int outline_folder_24=0x7f080248;

    public static int overviewbar=0x7f080249;

    public static int pa_ic_piano_navigator_bg_2=0x7f08024a;

    public static int piano_chord_item_bg=0x7f08024b;

    public static int piano_chord_item_bg_select=0x7f08024c;

    public static int piano_chord_item_divider=0x7f08024d;

    public static int piano_chord_list_bg=0x7f08024e;

    public static int piano_chord_mode_bg=0x7f08024f;

    public static int piano_chord_scroll_down=0x7f080250;

    public static int piano_chord_scroll_up=0x7f080251;

    public static int piano_select_chord_title_bg=0x7f080252;

    public static int play_bg=0x7f08025b;

    public static int play_item=0x7f08025c;

    public static int playing=0x7f08025d;

    public static int plugin_small=0x7f08025f;

    public static int progress_completeness=0x7f080261;

    public static int progress_loading=0x7f080262;

    public static int recording_led=0x7f080267;

    public static int recording_mic=0x7f080268;

    public static int red_round_point=0x7f080269;

    public static int right_star=0x7f08026a;

    public static int right_stop=0x7f08026b;

    public static int ripple_grey_rect_drawable=0x7f08026c;

    public static int seekbar_audio_player_progress=0x7f08026d;

    public static int seekbar_audio_player_thumb=0x7f08026e;

    public static int shape_keyboard_mode_picker_bg=0x7f08026f;

    public static int side_bar_bg=0x7f080270;

    public static int single_chord_mode=0x7f080271;

    public static int sns_empty_no_work_midi=0x7f080272;

    public static int sns_tab_background_selector=0x7f080273;

    public static int song_icn=0x7f080274;

    public static int song_item_box_line=0x7f080275;

    public static int song_level_0=0x7f080276;

    public static int song_level_1=0x7f080277;

    public static int song_level_2=0x7f080278;

    public static int song_level_3=0x7f080279;

    public static int song_level_4=0x7f08027a;

    public static int song_lv_0=0x7f08027b;

    public static int song_lv_1=0x7f08027c;

    public static int song_lv_2=0x7f08027d;

    public static int song_lv_3=0x7f08027e;

    public static int song_lv_4=0x7f08027f;

    public static int songpage_list_right_horizontal_divider=0x7f080280;

    public static int sort_abc=0x7f080281;

    public static int splash_logo=0x7f080283;

    public static int style_man_0=0x7f080284;

    public static int style_woman_0=0x7f080285;

    public static int switch_thumb_close=0x7f080286;

    public static int switch_thumb_open=0x7f080287;

    public static int switch_thumb_selector=0x7f080288;

    public static int switch_track=0x7f080289;

    public static int switch_track_selector=0x7f08028a;

    public static int transparent=0x7f08028f;

    public static int up_arrow=0x7f08029d;

    public static int white_down=0x7f08029f;

    public static int white_down_left=0x7f0802a0;

    public static int white_down_right=0x7f0802a1;

    public static int white_down_voice=0x7f0802a2;

    public static int white_flag_l=0x7f0802a3;

    public static int white_flag_r=0x7f0802a4;

    public static int white_flag_v=0x7f0802a5;

    public static int white_pressed_blue=0x7f0802a6;

    public static int white_pressed_green=0x7f0802a7;

    public static int white_pressed_purle=0x7f0802a8;

    public static int white_pressed_red=0x7f0802a9;

    public static int white_up=0x7f0802aa;

    private drawable() {}
  }
  public static final class id {
    public static int add_tempo_bt=0x7f0a006a;

    public static int album_art=0x7f0a006e;

    public static int ali_pay_container=0x7f0a0070;

    public static int already_installed=0x7f0a0074;

    public static int app_bar_layout=0x7f0a007d;

    public static int artist=0x7f0a007f;

    public static int audio_player_disc=0x7f0a0084;

    public static int audio_player_disc_container=0x7f0a0085;

    public static int audio_player_play_btn=0x7f0a0086;

    public static int audio_player_progress=0x7f0a0087;

    public static int audio_player_time=0x7f0a0088;

    public static int audio_player_title=0x7f0a0089;

    public static int audio_player_title_divider=0x7f0a008a;

    public static int auto_play_mode_disable=0x7f0a008f;

    public static int auto_play_mode_group=0x7f0a0090;

    public static int auto_play_mode_only_outside=0x7f0a0091;

    public static int auto_play_mode_play_all=0x7f0a0092;

    public static int auto_slide_view=0x7f0a0093;

    public static int back_btn=0x7f0a0095;

    public static int banner_pic=0x7f0a0096;

    public static int banner_view_pager=0x7f0a0097;

    public static int base_chord_list=0x7f0a0099;

    public static int can_scroll_view=0x7f0a00b6;

    public static int card_keyboard_recording=0x7f0a00b9;

    public static int card_learn_recording=0x7f0a00ba;

    public static int checkbox_collect=0x7f0a00c7;

    public static int child_chord_list=0x7f0a00c9;

    public static int chord_mode_content=0x7f0a00ca;

    public static int chord_mode_keyboard=0x7f0a00cb;

    public static int chord_mode_layout=0x7f0a00cc;

    public static int chord_name_text=0x7f0a00cd;

    public static int circle_progress=0x7f0a00d0;

    public static int circular_bar_1=0x7f0a00d1;

    public static int circular_bar_2=0x7f0a00d2;

    public static int circular_bar_name_1=0x7f0a00d3;

    public static int circular_bar_name_2=0x7f0a00d4;

    public static int circular_value1=0x7f0a00d5;

    public static int circular_value2=0x7f0a00d6;

    public static int cl_start_pay=0x7f0a00d7;

    public static int container=0x7f0a00e1;

    public static int content_=0x7f0a00e4;

    public static int content_layout=0x7f0a00e5;

    public static int control_key_num=0x7f0a00e9;

    public static int cs_dummy_root=0x7f0a00ee;

    public static int current_value=0x7f0a00f0;

    public static int cus_action_bar=0x7f0a00f1;

    public static int delete_file=0x7f0a00fe;

    public static int discount_info=0x7f0a010e;

    public static int distortion_settings=0x7f0a0110;

    public static int download=0x7f0a0111;

    public static int draw_layout=0x7f0a011d;

    public static int drawer_content=0x7f0a0120;

    public static int echo_settings=0x7f0a0126;

    public static int empty_notice=0x7f0a0133;

    public static int empty_notice_text=0x7f0a0134;

    public static int equity_pic=0x7f0a013c;

    public static int f_arrow=0x7f0a0141;

    public static int favorite_recycler_view=0x7f0a0143;

    public static int ff_arrow=0x7f0a0144;

    public static int fifth_right_key=0x7f0a0145;

    public static int filemanager_category_icon=0x7f0a0146;

    public static int filemanager_category_name=0x7f0a0147;

    public static int find_midi_fragment=0x7f0a014c;

    public static int find_midi_listview=0x7f0a014d;

    public static int first_left_key=0x7f0a014e;

    public static int fourth_right_key=0x7f0a0159;

    public static int group_empty_notice=0x7f0a0165;

    public static int hard_degree=0x7f0a0168;

    public static int icon=0x7f0a0187;

    public static int icon_play=0x7f0a018b;

    public static int input_area=0x7f0a019a;

    public static int instrument_grid=0x7f0a019b;

    public static int instrument_icon=0x7f0a019c;

    public static int instrument_icon_wrapper=0x7f0a019d;

    public static int instrument_title=0x7f0a019e;

    public static int item_icon=0x7f0a01a2;

    public static int item_title=0x7f0a01a3;

    public static int joint_member_banner=0x7f0a01ab;

    public static int keyboard_divider=0x7f0a01ae;

    public static int launcher_root=0x7f0a01b0;

    public static int layout=0x7f0a01b1;

    public static int learn_menu_change_language=0x7f0a01b6;

    public static int learn_menu_find_midi=0x7f0a01b7;

    public static int learn_menu_search=0x7f0a01b8;

    public static int learn_over_close=0x7f0a01b9;

    public static int learn_over_message=0x7f0a01ba;

    public static int learn_over_replay=0x7f0a01bb;

    public static int learn_top_layout=0x7f0a01bc;

    public static int list_content=0x7f0a01c6;

    public static int ll_action_collect_and_completeness=0x7f0a01c8;

    public static int ll_tap=0x7f0a01d0;

    public static int lm_again_bt=0x7f0a01d3;

    public static int lm_fullscreen_button=0x7f0a01d4;

    public static int lm_hand_button=0x7f0a01d5;

    public static int lm_loop_button=0x7f0a01d6;

    public static int lm_over_circle=0x7f0a01d7;

    public static int lm_over_divider=0x7f0a01d8;

    public static int lm_over_msg=0x7f0a01d9;

    public static int lm_over_title=0x7f0a01da;

    public static int lm_share_bt=0x7f0a01db;

    public static int lv_left_menu=0x7f0a01e9;

    public static int main_content=0x7f0a01ec;

    public static int max_value=0x7f0a0206;

    public static int menu_assist_line=0x7f0a0208;

    public static int menu_btn=0x7f0a0209;

    public static int menu_choose_label=0x7f0a020a;

    public static int menu_is_lock=0x7f0a020b;

    public static int menu_is_shake=0x7f0a020c;

    public static int menu_key=0x7f0a020d;

    public static int menu_open_reverb=0x7f0a020e;

    public static int menu_open_sustain=0x7f0a020f;

    public static int menu_record_list=0x7f0a0210;

    public static int menu_setting=0x7f0a0212;

    public static int menu_sheet_ver_scroll=0x7f0a0213;

    public static int min_value=0x7f0a022f;

    public static int mode_dual_row=0x7f0a0232;

    public static int mode_single_row=0x7f0a0233;

    public static int mode_two_player=0x7f0a0234;

    public static int nav_ad_wrapper=0x7f0a0257;

    public static int nav_item=0x7f0a0258;

    public static int nav_rate_us=0x7f0a0259;

    public static int nav_share_app=0x7f0a025a;

    public static int nav_skin=0x7f0a025b;

    public static int nav_tips_layout=0x7f0a025c;

    public static int navigation_gallery=0x7f0a0263;

    public static int navigation_view=0x7f0a0265;

    public static int navigator=0x7f0a0266;

    public static int note_label_123=0x7f0a0274;

    public static int note_label_c=0x7f0a0275;

    public static int note_label_c4=0x7f0a0276;

    public static int note_label_disable=0x7f0a0277;

    public static int note_label_do=0x7f0a0278;

    public static int note_label_group=0x7f0a0279;

    public static int note_skin_icon=0x7f0a027a;

    public static int note_skin_rv=0x7f0a027b;

    public static int note_skin_selected=0x7f0a027c;

    public static int options_list_container=0x7f0a0285;

    public static int options_list_item_icon=0x7f0a0286;

    public static int options_list_item_title=0x7f0a0287;

    public static int overview=0x7f0a028d;

    public static int package_discount_price=0x7f0a028e;

    public static int package_label=0x7f0a028f;

    public static int package_layout=0x7f0a0290;

    public static int package_time=0x7f0a0291;

    public static int page_finish=0x7f0a0293;

    public static int page_more=0x7f0a0294;

    public static int pay_method_container=0x7f0a029e;

    public static int payment_agreement=0x7f0a029f;

    public static int payment_agreement_checkbox=0x7f0a02a0;

    public static int payment_agreement_container=0x7f0a02a1;

    public static int payment_agreement_desc=0x7f0a02a2;

    public static int piano=0x7f0a02a7;

    public static int piano2=0x7f0a02a8;

    public static int piano_chord_select_view=0x7f0a02a9;

    public static int piano_with_chord=0x7f0a02ab;

    public static int pitch_degree_list=0x7f0a02cf;

    public static int pitch_name_text=0x7f0a02d0;

    public static int popup_close=0x7f0a02d5;

    public static int popup_confirm=0x7f0a02d6;

    public static int popup_speed_current=0x7f0a02d7;

    public static int popup_speed_max=0x7f0a02d8;

    public static int popup_speed_min=0x7f0a02d9;

    public static int popup_speed_seek=0x7f0a02da;

    public static int popup_speed_title=0x7f0a02db;

    public static int popup_title=0x7f0a02dc;

    public static int popup_title_divider=0x7f0a02dd;

    public static int progress_bar=0x7f0a02e6;

    public static int progress_completeness=0x7f0a02e9;

    public static int progress_title=0x7f0a02ee;

    public static int r_arrow=0x7f0a02f0;

    public static int recording_channel_item_icon=0x7f0a02ff;

    public static int recording_channel_item_title=0x7f0a0300;

    public static int recording_channel_list=0x7f0a0301;

    public static int recording_channel_title=0x7f0a0302;

    public static int recording_indicator=0x7f0a0304;

    public static int recording_label=0x7f0a0305;

    public static int recording_timer=0x7f0a0306;

    public static int recordings_recycler_view=0x7f0a0307;

    public static int recycler_view=0x7f0a030b;

    public static int redPoint=0x7f0a030c;

    public static int reset=0x7f0a0310;

    public static int reverb_settings=0x7f0a0318;

    public static int rl_file_item=0x7f0a0322;

    public static int rl_list_item=0x7f0a0323;

    public static int root=0x7f0a0325;

    public static int root_view=0x7f0a0326;

    public static int rr_arrow=0x7f0a032a;

    public static int rtv_msg_tip=0x7f0a032c;

    public static int save_recording_cancel=0x7f0a032f;

    public static int save_recording_confirm=0x7f0a0330;

    public static int save_recording_name_edit=0x7f0a0331;

    public static int save_recording_title=0x7f0a0332;

    public static int save_recording_title_divider=0x7f0a0333;

    public static int scroll_button=0x7f0a033c;

    public static int scrollview=0x7f0a033f;

    public static int second_left_key=0x7f0a0358;

    public static int second_right_key=0x7f0a0359;

    public static int seek_bar=0x7f0a035a;

    public static int seek_bar_1=0x7f0a035b;

    public static int seek_bar_name=0x7f0a035c;

    public static int seek_bar_time=0x7f0a035d;

    public static int setting_diff_degree=0x7f0a0364;

    public static int setting_item_1=0x7f0a0365;

    public static int setting_item_2=0x7f0a0366;

    public static int setting_item_3=0x7f0a0367;

    public static int setting_item_icon=0x7f0a0368;

    public static int setting_item_select_sign=0x7f0a0369;

    public static int setting_item_title=0x7f0a036a;

    public static int setting_learn_mode=0x7f0a036b;

    public static int setting_play_mode=0x7f0a036c;

    public static int setting_pro_desc=0x7f0a036d;

    public static int setting_pro_title=0x7f0a036e;

    public static int seventh_right_key=0x7f0a036f;

    public static int share_btn=0x7f0a0387;

    public static int sheet_music_collect_count=0x7f0a038d;

    public static int sheet_music_cover=0x7f0a038e;

    public static int sheet_music_difficulty=0x7f0a038f;

    public static int sheet_music_favorite=0x7f0a0390;

    public static int sheet_music_key=0x7f0a0391;

    public static int sheet_music_page=0x7f0a0392;

    public static int sheet_music_pages=0x7f0a0393;

    public static int sheet_music_recycler_view=0x7f0a0394;

    public static int sheet_music_subtitle=0x7f0a0395;

    public static int sheet_music_text_block=0x7f0a0396;

    public static int sheet_music_title=0x7f0a0397;

    public static int sidebar_contentview=0x7f0a039c;

    public static int sidebar_title=0x7f0a039d;

    public static int single_ali_pay_container=0x7f0a039f;

    public static int single_wx_pay_container=0x7f0a03a0;

    public static int sixth_right_key=0x7f0a03a1;

    public static int skin_back_btn=0x7f0a03a2;

    public static int skin_btn=0x7f0a03a3;

    public static int skin_btn_container=0x7f0a03a4;

    public static int skin_btn_skinned=0x7f0a03a5;

    public static int skin_card_cover=0x7f0a03a6;

    public static int skin_card_in_use=0x7f0a03a7;

    public static int skin_card_title=0x7f0a03a8;

    public static int skin_category_name=0x7f0a03a9;

    public static int skin_change_note_btn=0x7f0a03aa;

    public static int skin_expand_btn=0x7f0a03ab;

    public static int skin_grid_rv=0x7f0a03ac;

    public static int skin_refresh_layout=0x7f0a03ad;

    public static int skin_reset_btn=0x7f0a03ae;

    public static int skin_tab_layout=0x7f0a03af;

    public static int skin_tab_row=0x7f0a03b0;

    public static int skin_tip_toast=0x7f0a03b1;

    public static int skin_view_pager=0x7f0a03b2;

    public static int sliding_tab_layout=0x7f0a03b6;

    public static int smart_refresh_layout=0x7f0a03b7;

    public static int song_completeness_score=0x7f0a03bd;

    public static int song_completeness_text=0x7f0a03be;

    public static int song_diff_image=0x7f0a03bf;

    public static int song_diff_stars=0x7f0a03c0;

    public static int song_diff_title=0x7f0a03c1;

    public static int song_info=0x7f0a03c2;

    public static int song_title=0x7f0a03c3;

    public static int sort_abc=0x7f0a03c4;

    public static int split_line=0x7f0a03d1;

    public static int start_button=0x7f0a03e2;

    public static int start_pay=0x7f0a03e3;

    public static int stub_text=0x7f0a03eb;

    public static int sub_tab_layout=0x7f0a03ec;

    public static int sub_tempo_bt=0x7f0a03ed;

    public static int sub_view_pager=0x7f0a03ee;

    public static int switch1=0x7f0a03f3;

    public static int switch_btn=0x7f0a03f6;

    public static int switch_label=0x7f0a03f8;

    public static int tab_audio=0x7f0a03fa;

    public static int tab_container=0x7f0a03fb;

    public static int tab_layout=0x7f0a03fc;

    public static int tab_midi=0x7f0a03fd;

    public static int tabs=0x7f0a03fe;

    public static int tag_skin_default_bg=0x7f0a0408;

    public static int third_right_key=0x7f0a0423;

    public static int tip_1=0x7f0a0425;

    public static int tip_2=0x7f0a0426;

    public static int tip_3=0x7f0a0427;

    public static int tip_4=0x7f0a0428;

    public static int tip_5=0x7f0a0429;

    public static int tip_6=0x7f0a042a;

    public static int title=0x7f0a042b;

    public static int title_container=0x7f0a042d;

    public static int tl_custom=0x7f0a042f;

    public static int tone_name_text=0x7f0a0431;

    public static int toolbar=0x7f0a0432;

    public static int top_part_layout=0x7f0a0437;

    public static int track_cover=0x7f0a0439;

    public static int track_list_recycler_view=0x7f0a043a;

    public static int track_list_smart_refresh_layout=0x7f0a043b;

    public static int tune_name_edit=0x7f0a0445;

    public static int tv_completeness=0x7f0a0448;

    public static int tv_completeness_num=0x7f0a0449;

    public static int tv_my_favorite=0x7f0a0452;

    public static int tv_page_indicator=0x7f0a0456;

    public static int tv_page_title=0x7f0a0457;

    public static int tv_song_play_speed=0x7f0a045c;

    public static int tv_tab_title=0x7f0a045d;

    public static int vary_complex_mode=0x7f0a0472;

    public static int ver_divider=0x7f0a0473;

    public static int vertical_gridview=0x7f0a0475;

    public static int view=0x7f0a047c;

    public static int view_pager=0x7f0a047f;

    public static int viewpager=0x7f0a048b;

    public static int watch_video_tip=0x7f0a0490;

    public static int web_view=0x7f0a0492;

    public static int wx_pay_container=0x7f0a049b;

    public static int page_indicator=0x7f0a04c1;

    public static int sheet_music_badge=0x7f0a04c2;

    public static int title_bar=0x7f0a04c3;

    private id() {}
  }
  public static final class layout {
    public static int action_menu_item=0x7f0d002d;

    public static int activity_about=0x7f0d002e;

    public static int activity_keyboard_record=0x7f0d0032;

    public static int activity_member_center=0x7f0d0033;

    public static int activity_mmo_hall=0x7f0d0034;

    public static int activity_my_favorite_sheet_music=0x7f0d0035;

    public static int activity_navigation_menu=0x7f0d0036;

    public static int activity_piano_skin=0x7f0d0037;

    public static int activity_preference_settings=0x7f0d0038;

    public static int activity_sheet_music=0x7f0d0039;

    public static int activity_sheet_music_detail=0x7f0d003a;

    public static int activity_stub=0x7f0d003b;

    public static int activity_track_content=0x7f0d003c;

    public static int activity_track_list=0x7f0d003d;

    public static int add_sub_preference_view=0x7f0d003f;

    public static int audio_player_dialog_view=0x7f0d0040;

    public static int base_chord_name_item=0x7f0d0041;

    public static int base_instrument_layout=0x7f0d0042;

    public static int cs_dummy=0x7f0d0047;

    public static int custom_action_bar_without_ad=0x7f0d0049;

    public static int custom_action_bar_without_ad2=0x7f0d004a;

    public static int dialog_instrument_grid=0x7f0d005b;

    public static int dialog_keyboard_mode_picker=0x7f0d005c;

    public static int double_layout=0x7f0d005d;

    public static int double_relative_layout=0x7f0d005e;

    public static int file_manager=0x7f0d0060;

    public static int filemanager_list_category_item=0x7f0d0061;

    public static int files_learn_list_item=0x7f0d0062;

    public static int find_midi_layout=0x7f0d0063;

    public static int find_midi_list__item=0x7f0d0064;

    public static int fragment_recordings=0x7f0d0067;

    public static int fragment_sheet_music_category=0x7f0d0068;

    public static int fragment_sheet_music_list=0x7f0d0069;

    public static int fragment_skin_list=0x7f0d006a;

    public static int fragment_track_list=0x7f0d006b;

    public static int fx_layout_item=0x7f0d006c;

    public static int fx_panel_layout=0x7f0d006d;

    public static int instrument_item_layout=0x7f0d0071;

    public static int item_member_package=0x7f0d0072;

    public static int item_note_skin=0x7f0d0074;

    public static int item_options_list=0x7f0d0075;

    public static int item_recording_channel=0x7f0d0076;

    public static int item_sheet_music=0x7f0d0077;

    public static int item_sheet_music_detail=0x7f0d0078;

    public static int item_skin_card=0x7f0d0079;

    public static int item_skin_category=0x7f0d007a;

    public static int item_track_list=0x7f0d007b;

    public static int keyboard_chord_mode=0x7f0d007c;

    public static int keyboard_record_list_item=0x7f0d007d;

    public static int keyboard_sidebar_layout=0x7f0d007e;

    public static int layout_feng_ya_song_tab=0x7f0d007f;

    public static int layout_sheet_music_empty=0x7f0d0085;

    public static int learn_collect_fragment=0x7f0d0086;

    public static int learn_layout=0x7f0d0087;

    public static int learn_mode_sidebar_layout=0x7f0d0088;

    public static int learn_over_layout=0x7f0d0089;

    public static int learn_search_suggestion_item=0x7f0d008a;

    public static int learn_song_list_layout=0x7f0d008b;

    public static int learnmode_launcher=0x7f0d008c;

    public static int learnmode_launcher_dialog_layout=0x7f0d008d;

    public static int learnmode_launcher_dialog_layout_vartical=0x7f0d008e;

    public static int learnmode_setting_childview=0x7f0d008f;

    public static int learnmode_setting_childview_vertical=0x7f0d0090;

    public static int learnmode_setting_item_view=0x7f0d0091;

    public static int lm_speed_dialog_layout=0x7f0d0092;

    public static int local_midi_find_layout=0x7f0d0093;

    public static int main=0x7f0d0099;

    public static int mmo_hall_action_bar_layout=0x7f0d00a8;

    public static int mo_player_item_layout=0x7f0d00a9;

    public static int mp_tip_ic=0x7f0d00aa;

    public static int multiplayer_online_layout=0x7f0d00cb;

    public static int nav_item=0x7f0d00cc;

    public static int navigation_vertical_layout=0x7f0d00cd;

    public static int pa_item_member_center_banner=0x7f0d00dd;

    public static int piano_chord_mode_layout=0x7f0d00de;

    public static int piano_view=0x7f0d00df;

    public static int piano_view_double=0x7f0d00e0;

    public static int piano_view_double2=0x7f0d00e1;

    public static int pitch_degree_item=0x7f0d00eb;

    public static int popup_auto_play_mode=0x7f0d00ec;

    public static int popup_joint_member_equity=0x7f0d00ed;

    public static int popup_keyboard_mode=0x7f0d00ee;

    public static int popup_learn_mode_menu=0x7f0d00ef;

    public static int popup_learn_over=0x7f0d00f0;

    public static int popup_note_label_style=0x7f0d00f1;

    public static int popup_note_skin=0x7f0d00f2;

    public static int popup_options_list=0x7f0d00f3;

    public static int popup_recording_channel=0x7f0d00f4;

    public static int popup_save_recording=0x7f0d00f5;

    public static int popup_speed_adjust=0x7f0d00f6;

    public static int preference_category_header=0x7f0d00f9;

    public static int preference_checkbox_card=0x7f0d00fb;

    public static int preference_list_card=0x7f0d0101;

    public static int preference_seekbar_card=0x7f0d0105;

    public static int prefs_dialog_slider=0x7f0d010b;

    public static int recordings_list_item=0x7f0d010c;

    public static int rename_content=0x7f0d010d;

    public static int save_drum_tune_view=0x7f0d010e;

    public static int song_list_header_layout=0x7f0d0112;

    public static int song_list_item_layout=0x7f0d0113;

    public static int switch_preference_view=0x7f0d0117;

    public static int text_prefer_view=0x7f0d0118;

    public static int tone_name_item=0x7f0d011a;

    public static int tool_bar_activity_layout=0x7f0d011b;

    public static int viewpager_tab_main=0x7f0d011d;

    public static int xpopup_skin_more_tab=0x7f0d011f;

    private layout() {}
  }
  public static final class menu {
    public static int download_song_action_menu_2=0x7f0f0000;

    public static int navigation_action_menu=0x7f0f0002;

    private menu() {}
  }
  public static final class mipmap {
    public static int action_bar_pedal_down=0x7f100000;

    public static int action_bar_pedal_up=0x7f100001;

    public static int actionbar_back_icn=0x7f100002;

    public static int actionbar_bright_piano=0x7f100003;

    public static int actionbar_choose_label=0x7f100004;

    public static int actionbar_chords_mode=0x7f100005;

    public static int actionbar_drop_speed=0x7f100006;

    public static int actionbar_dual_row=0x7f100007;

    public static int actionbar_fx=0x7f100008;

    public static int actionbar_fx_on=0x7f100009;

    public static int actionbar_icon_bg=0x7f10000a;

    public static int actionbar_ins_grand_piano=0x7f10000b;

    public static int actionbar_menu_icn=0x7f10000c;

    public static int actionbar_metronome_off=0x7f10000d;

    public static int actionbar_metronome_on=0x7f10000e;

    public static int actionbar_musicbox=0x7f10000f;

    public static int actionbar_my_work=0x7f100010;

    public static int actionbar_organ=0x7f100011;

    public static int actionbar_play_ctrl_pause=0x7f100012;

    public static int actionbar_play_icn=0x7f100013;

    public static int actionbar_play_mode=0x7f100014;

    public static int actionbar_record=0x7f100015;

    public static int actionbar_record_disable=0x7f100016;

    public static int actionbar_record_stop=0x7f100017;

    public static int actionbar_replay_icn=0x7f100018;

    public static int actionbar_rhodes=0x7f100019;

    public static int actionbar_single_row=0x7f10001a;

    public static int actionbar_synth=0x7f10001b;

    public static int actionbar_two_player=0x7f10001c;

    public static int black_down=0x7f10001d;

    public static int black_up=0x7f10001e;

    public static int bright_piano=0x7f10001f;

    public static int common_icon_glance_camcorder_on=0x7f100020;

    public static int common_icon_glance_search_voice_on=0x7f100021;

    public static int ga_ic_login_bg=0x7f10008b;

    public static int ga_vip_ic_payment_agreement_desc=0x7f10008c;

    public static int grand_piano=0x7f10008d;

    public static int ic_audio_player_disc=0x7f10008e;

    public static int ic_audio_player_pause=0x7f10008f;

    public static int ic_audio_player_play=0x7f100090;

    public static int ic_baseline_more=0x7f100091;

    public static int ic_baseline_share=0x7f100092;

    public static int ic_change_musical_note=0x7f10009a;

    public static int ic_change_piano_skin1=0x7f10009b;

    public static int ic_change_piano_skin2=0x7f10009c;

    public static int ic_change_skin_default=0x7f10009d;

    public static int ic_expand_all_tab=0x7f10009f;

    public static int ic_fold_all_tab=0x7f1000a0;

    public static int ic_gray_right=0x7f1000a1;

    public static int ic_item_cover_white=0x7f1000a9;

    public static int ic_main_home_top_bg=0x7f1000b1;

    public static int ic_note_skin_icon1=0x7f1000c8;

    public static int ic_note_skin_icon2=0x7f1000c9;

    public static int ic_note_skin_icon3=0x7f1000ca;

    public static int ic_note_skin_icon4=0x7f1000cb;

    public static int ic_note_skin_icon5=0x7f1000cc;

    public static int ic_note_skin_icon6=0x7f1000cd;

    public static int ic_note_skin_icon7=0x7f1000ce;

    public static int ic_note_skin_icon8=0x7f1000cf;

    public static int ic_page_finish=0x7f1000d0;

    public static int ic_piano_tile_game=0x7f1000e1;

    public static int ic_sheet_music_collected=0x7f1000f0;

    public static int ic_sheet_music_uncollected=0x7f1000f1;

    public static int key_minus_bt_selector=0x7f1000fe;

    public static int key_plus_bt_selector=0x7f1000ff;

    public static int keyboard_chord_mode_icon=0x7f100100;

    public static int keyboard_double_row_icon=0x7f100101;

    public static int keyboard_single_row_icon=0x7f100102;

    public static int keyboard_two_row_icon=0x7f100103;

    public static int l_arrow=0x7f100104;

    public static int left_arrow=0x7f100105;

    public static int login_ic_checkbox_selected=0x7f100106;

    public static int login_ic_checkbox_unselected=0x7f100107;

    public static int musicbox=0x7f100108;

    public static int nav_keyboard_icon=0x7f100109;

    public static int nav_learn_icon=0x7f10010a;

    public static int organ=0x7f10010b;

    public static int overviewbar=0x7f10010c;

    public static int pa_ic_checkbox2_checked=0x7f10010e;

    public static int pa_ic_checkbox2_unchecked=0x7f10010f;

    public static int pa_ic_collect_top_bg=0x7f100110;

    public static int pa_ic_fx_switch_off=0x7f100111;

    public static int pa_ic_fx_switch_on=0x7f100112;

    public static int pa_ic_joint_member_default_banner=0x7f100113;

    public static int pa_ic_learn_over_pop_bg=0x7f100114;

    public static int pa_ic_page_back_light=0x7f100117;

    public static int pa_ic_piano_navigator_bg=0x7f100118;

    public static int pa_ic_piano_top_bg=0x7f100119;

    public static int pa_ic_setting_top_bg=0x7f10011a;

    public static int pa_ic_sheet_detail_top_bg=0x7f10011b;

    public static int pa_ic_sheet_top_bg=0x7f10011c;

    public static int pa_ic_tab_bg=0x7f10011d;

    public static int pa_ic_vip_alipay=0x7f100124;

    public static int pa_ic_vip_wechat=0x7f100125;

    public static int pa_vip_pay_selected=0x7f100126;

    public static int pa_vip_pay_unselected=0x7f100127;

    public static int r_arrow=0x7f100129;

    public static int recording_cyan=0x7f10012a;

    public static int recording_orange=0x7f10012b;

    public static int recording_yellow=0x7f10012c;

    public static int rhodes=0x7f10012d;

    public static int right_arrow=0x7f10012e;

    public static int sns_empty_no_work=0x7f10012f;

    public static int sound_light_bg=0x7f100130;

    public static int synth=0x7f100131;

    public static int white_down=0x7f100132;

    public static int white_up=0x7f100133;

    private mipmap() {}
  }
  public static final class raw {
    public static int member_center_bgm=0x7f12005e;

    public static int tick=0x7f120060;

    public static int tock=0x7f120061;

    private raw() {}
  }
  public static final class string {
    public static int about=0x7f13001b;

    public static int accept=0x7f13001c;

    public static int app_id=0x7f130023;

    public static int app_name=0x7f130024;

    public static int auto_slide=0x7f130026;

    public static int bpm_summary=0x7f13002e;

    public static int bright_ins_text=0x7f13002f;

    public static int cancel=0x7f13003b;

    public static int collect=0x7f130040;

    public static int completeness=0x7f130067;

    public static int control_sustain=0x7f130068;

    public static int control_sustain_summary=0x7f130069;

    public static int count_down=0x7f13006c;

    public static int count_down_off=0x7f13006d;

    public static int count_down_on=0x7f13006e;

    public static int default_title=0x7f13006f;

    public static int delete=0x7f130070;

    public static int delete_pop_title=0x7f130071;

    public static int disable_autoplay=0x7f130076;

    public static int dual_row_mode=0x7f130077;

    public static int enter_name=0x7f130078;

    public static int exit=0x7f13007b;

    public static int external_music_pick_midi=0x7f130087;

    public static int external_music_pick_xml=0x7f130088;

    public static int fail=0x7f13008b;

    public static int file_list_empty=0x7f13008f;

    public static int file_manager_app_not_found=0x7f130090;

    public static int file_not_supported=0x7f130091;

    public static int file_up_path=0x7f130092;

    public static int filemanager_findfile_name=0x7f130093;

    public static int filemanager_findfile_xml=0x7f130094;

    public static int filemanager_keyboard_name=0x7f130095;

    public static int filemanager_learnmode_name=0x7f130096;

    public static int filemanager_title=0x7f130097;

    public static int found_plugin=0x7f130098;

    public static int fx_band_width=0x7f130099;

    public static int fx_delay=0x7f13009a;

    public static int fx_distortion=0x7f13009b;

    public static int fx_dry_wet=0x7f13009c;

    public static int fx_echo=0x7f13009d;

    public static int fx_feedback=0x7f13009e;

    public static int fx_high_frequency=0x7f13009f;

    public static int fx_intensity=0x7f1300a0;

    public static int fx_low_pass=0x7f1300a1;

    public static int fx_mix=0x7f1300a2;

    public static int fx_reverb=0x7f1300a3;

    public static int fx_time=0x7f1300a4;

    public static int get_free_learn_count=0x7f1300a5;

    public static int is_lock=0x7f1300b0;

    public static int is_shake=0x7f1300b1;

    public static int is_show_label=0x7f1300b2;

    public static int item_view_role_description=0x7f1300b3;

    public static int key_num_summary=0x7f1300b4;

    public static int key_vibrator=0x7f1300b5;

    public static int key_width=0x7f1300b6;

    public static int keyboard_mode_key_count=0x7f1300b7;

    public static int keyboard_mode_more=0x7f1300b8;

    public static int keyboard_mode_title=0x7f1300b9;

    public static int keyboard_record_title=0x7f1300ba;

    public static int keyboards_settings_title=0x7f1300bb;

    public static int keyboards_switch_mode_guide=0x7f1300bc;

    public static int keys_num=0x7f1300bd;

    public static int known=0x7f1300be;

    public static int launch_help=0x7f1300bf;

    public static int leaderboards_not_available=0x7f1300c0;

    public static int leanr_mode_midi=0x7f1300c1;

    public static int learn2play_mode=0x7f1300c2;

    public static int learn2play_settings_title=0x7f1300c3;

    public static int learn_mode_difficulty=0x7f1300c4;

    public static int learn_mode_toast_todo=0x7f1300c5;

    public static int learn_play_pause=0x7f1300c6;

    public static int learn_preload=0x7f1300c7;

    public static int learn_save=0x7f1300c8;

    public static int learnmode_final_score_next_bad=0x7f1300c9;

    public static int learnmode_final_score_next_good=0x7f1300ca;

    public static int learnmode_final_score_next_great=0x7f1300cb;

    public static int learnmode_final_score_share_score=0x7f1300cc;

    public static int learnmode_final_score_summary=0x7f1300cd;

    public static int learnmode_final_score_title_bad=0x7f1300ce;

    public static int learnmode_final_score_title_good=0x7f1300cf;

    public static int learnmode_final_score_title_great=0x7f1300d0;

    public static int learnmode_guideview_message=0x7f1300d1;

    public static int learnmode_record_remind=0x7f1300d2;

    public static int lm_adjust_speed=0x7f1300d3;

    public static int lm_difficult_easy=0x7f1300d4;

    public static int lm_difficult_easy_summary=0x7f1300d5;

    public static int lm_difficult_hard=0x7f1300d6;

    public static int lm_difficult_hard_summary=0x7f1300d7;

    public static int lm_difficult_medium=0x7f1300d8;

    public static int lm_difficult_medium_summary=0x7f1300d9;

    public static int lm_file_not_exists=0x7f1300da;

    public static int lm_guide_change_speed=0x7f1300db;

    public static int lm_guide_mode_fallen_note=0x7f1300dc;

    public static int lm_guide_mode_fallen_note_summary=0x7f1300dd;

    public static int lm_guide_mode_sheet_music=0x7f1300de;

    public static int lm_guide_mode_sheet_music_summary=0x7f1300df;

    public static int lm_guide_mode_waterfall=0x7f1300e0;

    public static int lm_guide_mode_waterfall_summary=0x7f1300e1;

    public static int lm_launcher_difficulty=0x7f1300e2;

    public static int lm_launcher_guilde_mode=0x7f1300e3;

    public static int lm_launcher_play_mode=0x7f1300e4;

    public static int lm_local_midi_find=0x7f1300e5;

    public static int lm_local_midi_upload=0x7f1300e6;

    public static int lm_over_close=0x7f1300e7;

    public static int lm_over_finish_message=0x7f1300e8;

    public static int lm_over_msg=0x7f1300e9;

    public static int lm_over_replay=0x7f1300ea;

    public static int lm_play_again=0x7f1300eb;

    public static int lm_play_mode_listen=0x7f1300ec;

    public static int lm_play_mode_listen_summary=0x7f1300ed;

    public static int lm_play_mode_practice=0x7f1300ee;

    public static int lm_play_mode_practice_summary=0x7f1300ef;

    public static int lm_play_mode_wait=0x7f1300f0;

    public static int lm_play_mode_wait_summary=0x7f1300f1;

    public static int lm_show_assist_line=0x7f1300f2;

    public static int load_sound=0x7f1300f3;

    public static int loadfail_remind=0x7f1300f4;

    public static int loading=0x7f1300f5;

    public static int loading_video=0x7f1300f6;

    public static int local_midi_picked_toast=0x7f1300f7;

    public static int locating=0x7f1300f8;

    public static int location_fail=0x7f1300f9;

    public static int match_mode_title=0x7f130109;

    public static int match_score_new=0x7f13010a;

    public static int material_clock_toggle_content_description=0x7f13010c;

    public static int material_hour_24h_suffix=0x7f13010d;

    public static int material_hour_selection=0x7f13010e;

    public static int material_hour_suffix=0x7f13010f;

    public static int material_minute_selection=0x7f130110;

    public static int material_minute_suffix=0x7f130111;

    public static int material_timepicker_am=0x7f13011a;

    public static int material_timepicker_clock_mode_description=0x7f13011b;

    public static int material_timepicker_hour=0x7f13011c;

    public static int material_timepicker_minute=0x7f13011d;

    public static int material_timepicker_pm=0x7f13011e;

    public static int material_timepicker_select_time=0x7f13011f;

    public static int material_timepicker_text_input_mode_description=0x7f130120;

    public static int medium=0x7f130122;

    public static int menu_about=0x7f130123;

    public static int menu_close_metronome=0x7f130124;

    public static int menu_demo=0x7f130125;

    public static int menu_double=0x7f130126;

    public static int menu_download=0x7f130127;

    public static int menu_external_songs=0x7f130128;

    public static int menu_help=0x7f130129;

    public static int menu_import=0x7f13012a;

    public static int menu_instrument=0x7f13012b;

    public static int menu_keyboard_locked=0x7f13012c;

    public static int menu_keyboard_unlocked=0x7f13012d;

    public static int menu_learning=0x7f13012e;

    public static int menu_loadmp3=0x7f13012f;

    public static int menu_local_songs=0x7f130130;

    public static int menu_more=0x7f130131;

    public static int menu_open_exn=0x7f130132;

    public static int menu_open_metronome=0x7f130133;

    public static int menu_open_sidebar=0x7f130134;

    public static int menu_open_songs=0x7f130135;

    public static int menu_piano=0x7f130136;

    public static int menu_play=0x7f130137;

    public static int menu_rec=0x7f130138;

    public static int menu_rec_list=0x7f130139;

    public static int menu_settings=0x7f13013b;

    public static int menu_sheet_ver_scroll=0x7f13013c;

    public static int menu_sheet_ver_scroll_summary=0x7f13013d;

    public static int menu_sheet_wrap_line=0x7f13013e;

    public static int metronome_bpm=0x7f13013f;

    public static int metronome_bpm_title=0x7f130140;

    public static int metronome_mode=0x7f130141;

    public static int metronome_off=0x7f130142;

    public static int metronome_on=0x7f130143;

    public static int metronome_setting=0x7f130144;

    public static int midi_device_manager_title=0x7f130145;

    public static int mo_exit_title=0x7f130152;

    public static int mp_chat_not_empty=0x7f13015c;

    public static int mp_create_room=0x7f13015d;

    public static int mp_exit_game_cancel=0x7f13015e;

    public static int mp_exit_game_ok=0x7f13015f;

    public static int mp_fast_join_room=0x7f130160;

    public static int mp_friends_list=0x7f130161;

    public static int mp_hall_sociaty=0x7f130162;

    public static int mp_leave_player=0x7f130163;

    public static int mp_room_master=0x7f130164;

    public static int mp_room_name=0x7f130165;

    public static int mp_send_message=0x7f130166;

    public static int musicxml_not_supported=0x7f1301a5;

    public static int my_favorite_title=0x7f1301a6;

    public static int name_exist=0x7f1301a7;

    public static int nav_Piano=0x7f1301a8;

    public static int nav_explore=0x7f1301a9;

    public static int nav_file_manager=0x7f1301aa;

    public static int nav_learn_play=0x7f1301ab;

    public static int nav_menu_remove_ads=0x7f1301ac;

    public static int nav_menu_settings=0x7f1301ad;

    public static int nav_mulitplayer=0x7f1301ae;

    public static int nav_multiplayer_connect=0x7f1301af;

    public static int nav_multiplayer_game=0x7f1301b0;

    public static int nav_piano_chord=0x7f1301b1;

    public static int nav_piano_zone=0x7f1301b2;

    public static int network_error=0x7f1301b3;

    public static int no_market=0x7f1301b4;

    public static int normal_setting=0x7f1301b5;

    public static int note_skin_dialog_title=0x7f1301b7;

    public static int notice=0x7f1301b8;

    public static int ok=0x7f1301b9;

    public static int only_outside=0x7f1301ba;

    public static int open_file_failed_prompt=0x7f1301bb;

    public static int organ_ins_text=0x7f1301bc;

    public static int orgel_ins_text=0x7f1301bd;

    public static int paused_prompt=0x7f1301c3;

    public static int pay_help_login=0x7f1301c4;

    public static int piano_chord_mode=0x7f1301c5;

    public static int piano_ins_text=0x7f1301c6;

    public static int play_all=0x7f1301e9;

    public static int plugin_more=0x7f1301ea;

    public static int pref_category_tag=0x7f1301eb;

    public static int pressure_detect=0x7f1301ed;

    public static int pressure_help=0x7f1301ee;

    public static int pressure_ratio=0x7f1301ef;

    public static int pressure_ratio_title=0x7f1301f0;

    public static int pressure_s=0x7f1301f1;

    public static int pressure_summary=0x7f1301f2;

    public static int privacy_dialog_message=0x7f1301f3;

    public static int pz_loading_msg=0x7f1301f4;

    public static int rate_now=0x7f1301f5;

    public static int really_delete=0x7f1301f6;

    public static int really_exit=0x7f1301f7;

    public static int rec_text_play_finished=0x7f1301f8;

    public static int rec_text_play_stopped=0x7f1301f9;

    public static int rec_text_playing=0x7f1301fa;

    public static int rec_text_recording=0x7f1301fb;

    public static int record_sound=0x7f1301fc;

    public static int record_start=0x7f1301fd;

    public static int recording_stop_prompt=0x7f1301fe;

    public static int records_animation_mul_track=0x7f1301ff;

    public static int records_enable_multitrack=0x7f130200;

    public static int records_menu_audio=0x7f130201;

    public static int records_menu_midi=0x7f130202;

    public static int records_sound=0x7f130203;

    public static int refuse=0x7f130204;

    public static int rename=0x7f130205;

    public static int reset=0x7f130206;

    public static int reverb_control=0x7f130207;

    public static int reverb_summary=0x7f130208;

    public static int reverb_title=0x7f130209;

    public static int reverb_value_summary=0x7f13020a;

    public static int reverb_value_title=0x7f13020b;

    public static int reverb_value_title_with_default=0x7f13020c;

    public static int rhodes_ins_text=0x7f13020d;

    public static int save_tune_file=0x7f13020e;

    public static int sdcard_not_exist=0x7f13020f;

    public static int select_edit_piano_chord=0x7f130214;

    public static int share_title=0x7f130215;

    public static int sheet_music_d_key=0x7f130217;

    public static int sheet_music_detail_page_indicator=0x7f130218;

    public static int sheet_music_favorite_entry=0x7f130219;

    public static int sheet_music_title=0x7f13021c;

    public static int show_label=0x7f13021d;

    public static int show_label_0=0x7f13021e;

    public static int show_label_1=0x7f13021f;

    public static int show_label_123=0x7f130220;

    public static int show_label_2=0x7f130221;

    public static int show_label_3=0x7f130222;

    public static int show_label_c=0x7f130223;

    public static int show_label_c4=0x7f130224;

    public static int show_label_disable=0x7f130225;

    public static int show_label_do=0x7f130226;

    public static int single_row_mode=0x7f130229;

    public static int skin_download_failed=0x7f13022a;

    public static int skin_in_use=0x7f13022b;

    public static int skin_load_failed_pull_retry=0x7f13022c;

    public static int skin_load_failed_retry=0x7f13022d;

    public static int skin_reset_success=0x7f13022e;

    public static int skin_switch_success=0x7f13022f;

    public static int sns_tab_search=0x7f130230;

    public static int song_mirarix_btn_label=0x7f130231;

    public static int songs_online=0x7f130232;

    public static int start_play=0x7f13023c;

    public static int sustain_s=0x7f130241;

    public static int sustain_s_title=0x7f130242;

    public static int sustain_summary=0x7f130243;

    public static int synth_ins_text=0x7f130244;

    public static int termsTitle=0x7f130247;

    public static int title_song_list=0x7f130248;

    public static int toast_file_root=0x7f130249;

    public static int track_list_title=0x7f13024a;

    public static int two_people_mode=0x7f13024b;

    public static int vip_notify=0x7f13024f;

    public static int vip_user_only=0x7f130250;

    private string() {}
  }
  public static final class style {
    public static int AlertDialog_NoteLabel=0x7f140004;

    public static int AudioPlayerDialogTheme=0x7f14000e;

    public static int BaseMultiplayerTheme=0x7f140126;

    public static int BaseMultiplayerTheme_FullScreen=0x7f140127;

    public static int BaseFendaVoAppTheme=0x7f140128;

    public static int BaseFendaVoAppTheme_ActionBar=0x7f140129;

    public static int BaseFendaVoAppTheme_AppBarOverlay=0x7f14012a;

    public static int BaseFendaVoAppTheme_Button_TextButton=0x7f14012b;

    public static int BaseFendaVoAppTheme_FullScreen=0x7f14012c;

    public static int BaseFendaVoAppTheme_PopupOverlay=0x7f14012e;

    public static int BasePianoZoneTheme=0x7f14012f;

    public static int BasePianoZoneTheme_FullScreen=0x7f140130;

    public static int BasePreferenceThemeOverlay=0x7f140131;

    public static int DialogOverlayNoTitle=0x7f140135;

    public static int SongCollectCheckbox=0x7f1401c9;

    public static int TextAppearance_NoteLabel_Item=0x7f140244;

    public static int custom_switch_style=0x7f14049d;

    public static int lm_over_msg_style_1=0x7f14049e;

    public static int lm_over_msg_style_2=0x7f14049f;

    public static int switch_textAppearance=0x7f1404a0;

    private style() {}
  }
  public static final class styleable {
    /**
           <p>This symbol is the offset where the {@link com.fendavo.app.R.attr#columnCount}
           attribute's value can be found in the {@link #GridLayout} array.
        */
    public static int GridLayout_columnCount = 0;

    /**
           <p>This symbol is the offset where the {@link com.fendavo.app.R.attr#horSpace}
           attribute's value can be found in the {@link #GridLayout} array.
        */
    public static int GridLayout_horSpace = 1;

    /**
           <p>This symbol is the offset where the {@link com.fendavo.app.R.attr#verSpace}
           attribute's value can be found in the {@link #GridLayout} array.
        */
    public static int GridLayout_verSpace = 2;

    public static int[] GridLayout= {
      0x7f04023e, 0x7f040364, 0x7f0406ff
    };

    /**
           <p>This symbol is the offset where the {@link com.fendavo.app.R.attr#isInverted}
           attribute's value can be found in the {@link #OverviewBar} array.
        */
    public static int OverviewBar_isInverted = 0;

    /**
           <p>This symbol is the offset where the {@link com.fendavo.app.R.attr#overlayCornerRadius}
           attribute's value can be found in the {@link #OverviewBar} array.
        */
    public static int OverviewBar_overlayCornerRadius = 1;

    /**
           <p>This symbol is the offset where the {@link com.fendavo.app.R.attr#turn}
           attribute's value can be found in the {@link #OverviewBar} array.
        */
    public static int OverviewBar_turn = 2;

    public static int[] OverviewBar= {
      0x7f040386, 0x7f0404f2, 0x7f0406f6
    };

    /**
           <p>This symbol is the offset where the {@link com.fendavo.app.R.attr#isInverted}
           attribute's value can be found in the {@link #PianoView} array.
        */
    public static int PianoView_isInverted = 0;

    /**
           <p>This symbol is the offset where the {@link com.fendavo.app.R.attr#isTurn}
           attribute's value can be found in the {@link #PianoView} array.
        */
    public static int PianoView_isTurn = 1;

    public static int[] PianoView= {
      0x7f040386, 0x7f04038e
    };

    /**
           <p>This symbol is the offset where the {@link com.fendavo.app.R.attr#customIcon}
           attribute's value can be found in the {@link #PreferenceView} array.
        */
    public static int PreferenceView_customIcon = 0;

    /**
           <p>This symbol is the offset where the {@link com.fendavo.app.R.attr#customTitle}
           attribute's value can be found in the {@link #PreferenceView} array.
        */
    public static int PreferenceView_customTitle = 1;

    public static int[] PreferenceView= {
      0x7f040291, 0x7f040297
    };

    private styleable() {}
  }
  public static final class xml {
    public static int filepaths=0x7f160002;

    public static int gdt_file_path=0x7f160005;

    public static int image_share_filepaths=0x7f160006;

    public static int preference=0x7f160007;

    public static int provider_paths=0x7f160008;

    private xml() {}
  }
}
