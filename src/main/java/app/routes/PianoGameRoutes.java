package app.routes;

import fn.l_2;

/**
 * Server paths for piano game score, top rank and hot page requests.
 */
public final class PianoGameRoutes {
    @l_2
    public static final PianoGameRoutes INSTANCE = new PianoGameRoutes();

    @l_2
    public static final String SCORE_PATH = "/open/common/piano/game/score";

    @l_2
    public static final String RANK_PATH = "/open/common/piano/game/rank/top";

    @l_2
    public static final String HOT_PAGE_PATH = "/open/common/piano/game/hot/page";
}
