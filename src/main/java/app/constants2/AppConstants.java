/*
 * Gathers constant strings and numbers used across the app: event-bus codes, ad slot keys and ids,
 * external app package names, timing values, a failure message, and a slot label lookup. Most
 * members are static constants. Only toLabel is an instance method, which is why the INSTANCE
 * field exists.
 */
package app.constants2;

import androidx.annotation.NonNull;

/**
 * 项目通用常量定义
 */
public final class AppConstants {
    /**
     * Event-bus codes all share the GA_EVENT_BUS_CODE_ prefix; senders and receivers must use the
     * exact same string.
     */
    @NonNull
    public static final String START_PLAY_AUDIO_EVENT = "GA_EVENT_BUS_CODE_START_PLAY_AUDIO";
    @NonNull
    public static final String STOP_PLAY_AUDIO_EVENT = "GA_EVENT_BUS_CODE_STOP_PLAY_AUDIO";

    /**
     * Slot keys mix their case, for example splashEnterMainPage and MineInsert, and string
     * comparison is case-sensitive, so copy them exactly.
     */
    @NonNull
    public static final String SPLASH_ENTER_MAIN_PAGE_SLOT = "splashEnterMainPage";
    @NonNull
    public static final String SPLASH_HOT_LAUNCH_SLOT = "splashHotLaunch";
    @NonNull
    public static final String TAB_SWITCH_SLOT = "tabSwitch";
    @NonNull
    public static final String TAB_BOTTOM_SLOT = "tabBottom";
    @NonNull
    public static final String MINE_INSERT_SLOT = "MineInsert";
    @NonNull
    public static final String DETAIL_BOTTOM_SLOT = "DetailBottom";
    @NonNull
    public static final String DETAIL_INSERT_SLOT = "DetailInsert";
    @NonNull
    public static final String AVATAR_SAVE_WINDOW_SLOT = "avatarSaveWindow";
    @NonNull
    public static final String GROMORE_VER_FEED_SLOT = "gromoreVerFeed";
    @NonNull
    public static final String GROMORE_INTER_FULL_SLOT = "gromoreInterFull";
    @NonNull
    public static final String GROMORE_INTER_FULL2_SLOT = "gromoreInterFull2";
    @NonNull
    public static final String GROMORE_REWARD_VIDEO_SLOT = "gromoreRewardVideo";
    @NonNull
    public static final String GROMORE_INFOGRAPHIC_SLOT = "gromoreInfographic";
    @NonNull
    public static final String GROMORE_HOR_FEED_SLOT = "gromoreHorFeed";
    @NonNull
    public static final String GROMORE_DRAW_SLOT = "gromoreDraw";

    /**
     * Slot ids are stored as strings and compared with equals, unlike the long variants further
     * down.
     */
    @NonNull
    public static final String SLOT_ID_2403 = "2403";
    @NonNull
    public static final String SLOT_ID_2405 = "2405";
    @NonNull
    public static final String SLOT_ID_2164 = "2164";
    @NonNull
    public static final String SLOT_ID_2401 = "2401";
    @NonNull
    public static final String SLOT_ID_2280 = "2280";
    /**
     * Long slot ids are compared with ==; for example, 2706 exists both as this long form and as
     * the string SLOT_ID_2706.
     */
    public static final long SLOT_ID_2165_NUMERIC = 2165L;
    @NonNull
    public static final String SLOT_ID_2713 = "2713";
    @NonNull
    public static final String SLOT_ID_2706 = "2706";
    @NonNull
    public static final String SLOT_ID_1056 = "1056";
    @NonNull
    public static final String SLOT_ID_2722 = "2722";
    public static final long SLOT_ID_2706_NUMERIC = 2706L;
    public static final long SLOT_ID_2172_NUMERIC = 2172L;

    /**
     * Android package names of two external apps, for use in package lookups or intents.
     */
    @NonNull
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    @NonNull
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";

    /**
     * A retry count of zero means no retries; the two delays are in milliseconds, 500 and 1000.
     */
    public static final int RETRY_COUNT_NONE = 0;
    public static final int DELAY_SHORT_MS = 500;
    public static final int DELAY_LONG_MS = 1000;

    /**
     * Chinese text reporting a failed server connection and asking the user to submit the question
     * again.
     */
    @NonNull
    public static final String SERVER_CONNECT_FAILED_MESSAGE = "服务器连接失败，请重新提问";

    @NonNull
    public final String toLabel(final long slotId) {
        return "未知";
    }

    /**
     * More event-bus codes, covering delete, select-all and unselect-all, showing and cancelling
     * edit mode, clearing memory and showing the float window.
     */
    @NonNull
    public static final String DELETE_EVENT = "GA_EVENT_BUS_CODE_DELETE";
    @NonNull
    public static final String SELECT_ALL_EVENT = "GA_EVENT_BUS_CODE_SELECTED_ALL";
    @NonNull
    public static final String UNSELECT_ALL_EVENT = "GA_EVENT_BUS_CODE_UNSELECTED_ALL";
    @NonNull
    public static final String SHOW_EDIT_UI_EVENT = "GA_EVENT_BUS_CODE_SHOW_EDIT_UI";
    @NonNull
    public static final String CANCEL_EDIT_EVENT = "GA_EVENT_BUS_CODE_CANCEL_EDIT";
    @NonNull
    public static final String CLEAR_MEMORY_EVENT = "GA_EVENT_BUS_CODE_CLEAR_MEMORY";
    @NonNull
    public static final String SHOW_FLOAT_WINDOW_EVENT = "GA_EVENT_BUS_CODE_SHOW_FLOAT_WINDOW";

    /**
     * toLabel is not static, so callers need this instance, or a new one, to reach it.
     */
    @NonNull
    public static final AppConstants INSTANCE = new AppConstants();
}
