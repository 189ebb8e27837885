/*
 * Holds one shared fixed-size thread pool and a main-thread Handler, with helpers to run work in
 * the background or on the UI thread. The pool has as many threads as CPUs but never fewer than 5
 * (4 CPUs give 5 threads, 8 give 8), plus up to 128 waiting tasks; under the executor's default
 * rejection policy, a task submitted while all threads are busy and the queue is full throws
 * RejectedExecutionException.
 */
package app.ads.feeds;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtil {

    public static final int KEEP_ALIVE_SECONDS = 30;

    public static final int QUEUE_CAPACITY = 128;

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    public static final int CORE_POOL_SIZE = Math.max(CPU_COUNT, 5);

    /**
     * Core and maximum sizes are equal, so the 30-second keep-alive never retires a thread once it
     * has started.
     */
    public static ThreadPoolExecutor EXECUTOR =
            new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE, KEEP_ALIVE_SECONDS,
                    TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(QUEUE_CAPACITY));

    public static Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static <T> Future<T> submitTask(Callable<T> task) {
        return EXECUTOR.submit(task);
    }

    public static void executeTask(Runnable task) {
        EXECUTOR.execute(task);
    }

    /**
     * Runs the task inline when already on the main thread, so it finishes before this returns;
     * otherwise it is queued on the main looper.
     */
    public static void runOnMainThread(Runnable task) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            task.run();
        } else {
            MAIN_HANDLER.post(task);
        }
    }

    /**
     * The task itself runs on the main thread; the pool thread only posts it there.
     */
    public static void executeThenPostToMain(final Runnable task) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                MAIN_HANDLER.post(task);
            }
        });
    }

}
