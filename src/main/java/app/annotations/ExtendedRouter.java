package app.annotations;

/**
 * Adds no members beyond dagger.hilt.android.lifecycle.RetainedLifecycle.
 */
public interface ExtendedRouter extends dagger.hilt.android.lifecycle.RetainedLifecycle {

    /**
     * The nested callback adds nothing to dagger.hilt.android.lifecycle.RetainedLifecycle.OnClearedListener.
     */
    public interface ExtendedRouterCallback extends dagger.hilt.android.lifecycle.RetainedLifecycle.OnClearedListener {}
}
