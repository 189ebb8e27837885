package app.annotations;

/**
 * A marker that adds no members beyond dagger.hilt.android.lifecycle.RetainedLifecycle.
 */
public interface RouteMarker extends dagger.hilt.android.lifecycle.RetainedLifecycle {}
