package app.router;

import org.jetbrains.annotations.NotNull;

/** Runnable with a non-null task name. */
public interface NamedRunnable extends Runnable {
    /**
     * Must never return null, so callers may use the result without checks.
     */
    @NotNull String getTaskName();
}
