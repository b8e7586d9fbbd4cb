/*
 * Provides one shared set of executors for the app: a single-thread executor for background work,
 * a fixed pool for network work, and handlers bound to the main looper. INSTANCE, instance and
 * executor all refer to the same object. Callers choose a method by the thread they want the task
 * to run on.
 */
package app.media3;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppExecutor {

    public static final AppExecutor INSTANCE =
            new AppExecutor();

    public static final AppExecutor instance = INSTANCE;
    public static final AppExecutor executor = INSTANCE;

    public static AppExecutor getInstance() {
        return INSTANCE;
    }

    /**
     * Has one thread, so tasks passed to runInBackground run one at a time, in submission order.
     */
    public final ExecutorService diskExecutor =
            Executors.newSingleThreadExecutor();

    /**
     * The pool size is twice the core count. For example, a 4-core device gets 8 threads.
     */
    public final ExecutorService networkExecutor =
            Executors.newFixedThreadPool(
                    Runtime.getRuntime().availableProcessors() * 2);

    public final Handler mainHandler =
            new Handler(Looper.getMainLooper());

    public static final MainThread main = new MainThread();

    /**
     * An Executor that posts every task to the main looper, so tasks run later on the UI thread
     * even when submitted from it.
     */
    public static final class MainThread implements java.util.concurrent.Executor {
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable task) {
            handler.post(task);
        }
    }

    /**
     * Hands the task off only when called on the main thread. From any other thread the task runs
     * inline and blocks the caller.
     */
    public final void runInBackground(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            diskExecutor.execute(task);
        } else {
            task.run();
        }
    }

    /**
     * Always posts the task, even from the main thread, so it runs only after the current message
     * finishes.
     */
    public final void execute(Runnable task) {
        mainHandler.post(task);
    }

    /**
     * Runs the task at once if already on the main thread, and otherwise posts it to the main
     * looper.
     */
    public final void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }
}
