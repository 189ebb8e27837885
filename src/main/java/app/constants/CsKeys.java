package app.constants;

import fn.l_2;

public final class CsKeys {
    private CsKeys() {}

    @l_2
    public static final String csPrefix = "CS_";

    /**
     * Each value equals csPrefix plus its number, e.g. "CS_" + 3 gives "CS_3". These are separate
     * literals, so editing csPrefix leaves them unchanged.
     */
    @l_2
    public static final String cs1 = "CS_1";

    @l_2
    public static final String cs2 = "CS_2";

    @l_2
    public static final String cs3 = "CS_3";

    @l_2
    public static final String cs4 = "CS_4";

    @l_2
    public static final String cs5 = "CS_5";

    @l_2
    public static final CsKeys INSTANCE = new CsKeys();
}
