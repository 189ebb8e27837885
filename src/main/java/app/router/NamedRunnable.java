package app.router;

import fn.l_2;

/** Runnable with a non-null task name. */
public interface NamedRunnable extends Runnable {
    /**
     * Must never return null, so callers may use the result without checks.
     */
    @l_2 String getTaskName();
}
