/*
 * Holds three int mode constants, none 0, once 1 and repeat 2, plus a shared instance.
 */
package app.modes;

import org.jetbrains.annotations.NotNull;

public final class Modes {
    public static final int MODE_NONE = 0;
    public static final int MODE_ONCE = 1;
    public static final int MODE_REPEAT = 2;
    @NotNull
    public static final Modes INSTANCE = new Modes();
    
    public Modes() {
        super();
    }
}
