/*
 * Integer constants for initialization progress: idle is 0, running is 1 and done is 2.
 */
package app.router;

/** Initialization state constants. */
public final class InitState {
    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_DONE = 2;
}
