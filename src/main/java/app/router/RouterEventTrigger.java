package app.router;

/** Passes TheRouter lifecycle event names to TheRouter. */
public final class RouterEventTrigger {

    /**
     * Each method sends one fixed name from RouterEventNames, and callers choose when.
     */
    public static void postSplashActivity() {
        com.therouter.TheRouter.runTask(RouterEventNames.ROUTE_SPLASH);
    }

    public static void postInitialization() {
        com.therouter.TheRouter.runTask(RouterEventNames.ROUTE_INITIALIZATION);
    }
}
