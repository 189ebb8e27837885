/*
 * Defines the string routes for the app's activities and fragments, plus the extra keys used to
 * pass song data between screens. The values are plain constants, so the code that registers a
 * route and the code that navigates to it agree only if both use the same field.
 */
package app.constants2;

import androidx.annotation.NonNull;

/**
 * 路由常量定义
 */
public final class RoutePaths {
    /**
     * Every route starts with the shared /piano/ segment, followed by the target name.
     */
    @NonNull
    public static final String HOT_SPLASH_ACTIVITY = "/piano/HotSplashActivity";
    @NonNull
    public static final String MAIN_ACTIVITY = "/piano/MainActivity";
    @NonNull
    public static final String MAIN_WINDOW = "/piano/MainWindow";
    /**
     * Note that the last segment here is ActivityLogin, not LoginActivity like the constant's
     * name; routes match on the exact string.
     */
    @NonNull
    public static final String LOGIN_ACTIVITY = "/piano/ActivityLogin";
    @NonNull
    public static final String MEMBER_CENTER_ACTIVITY = "/piano/MemberCenterActivity";
    @NonNull
    public static final String SHEET_MUSIC_ACTIVITY = "/piano/SheetMusicActivity";
    @NonNull
    public static final String SHEET_MUSIC_DETAIL_ACTIVITY = "/piano/SheetMusicDetailActivity";
    @NonNull
    public static final String MY_FAVORITE_SHEET_MUSIC_ACTIVITY = "/piano/MyFavoriteSheetMusicActivity";
    @NonNull
    public static final String TRACK_LIST_ACTIVITY = "/piano/TrackListActivity";
    @NonNull
    public static final String TRACK_CONTENT_ACTIVITY = "/piano/TrackContentActivity";
    @NonNull
    public static final String LEARN_MODE_ACTIVITY = "/piano/LearnModeActivity";
    @NonNull
    public static final String FILE_MANAGER_ACTIVITY = "/piano/FileManagerActivity";
    @NonNull
    public static final String SEARCH_ACTIVITY = "/piano/SearchActivity";

    /**
     * Extra keys name the values passed alongside a route; the sending side and the reading side
     * must use the same key, or the value is read as missing.
     */
    @NonNull
    public static final String EXTRA_MIDI_PATH = "midi_path";
    @NonNull
    public static final String EXTRA_SONG_NAME = "song_name";
    @NonNull
    public static final String EXTRA_SONG_COVER = "song_cover";
    @NonNull
    public static final String EXTRA_SONG_DIFFICULTY = "song_difficulty";
    /**
     * A song id passed as an extra, in addition to its midi path, name, cover and difficulty.
     */
    @NonNull
    public static final String EXTRA_SONG_ID = "song_id";

    /**
     * Fragment routes follow the same /piano/ scheme as the activity routes.
     */
    @NonNull
    public static final String HOME_FRAGMENT = "/piano/HomeFragment";
    @NonNull
    public static final String MINE_FRAGMENT = "/piano/MineFragment";
    @NonNull
    public static final String SONG_LIST_FRAGMENT = "/piano/SongListFragment";

    /**
     * Shared instance; the implicit public constructor still allows others.
     */
    @NonNull
    public static final RoutePaths INSTANCE = new RoutePaths();
}
