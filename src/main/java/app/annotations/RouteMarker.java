package app.annotations;

/**
 * A marker that adds no members beyond wg.b_2.
 */
public interface RouteMarker extends wg.b_2 {}
