package app.router;

/** Router lifecycle event names aligned with TheRouter startup events. */
public interface RouterEventNames {
    /**
     * These strings must match the router library's event names exactly.
     */
    String ROUTE_BEFORE_INITIALIZATION = "TheRouter_Before_Initialization";
    String ROUTE_INITIALIZATION = "TheRouter_Initialization";
    String ROUTE_SPLASH = "TheRouter_activity_splash";
}
