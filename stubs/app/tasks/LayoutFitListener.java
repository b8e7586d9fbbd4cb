// WhisperLink's thread helpers: one shared scheduler, named worker threads, tasks posted under a
// name, and a thread renamed while it runs a task.
package app.tasks;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class LayoutFitListener {
    public static final ScheduledExecutorService scheduler =
            Executors.newScheduledThreadPool(1, new NamedThreadFactory("WhisperLinkScheduler"));

    private LayoutFitListener() {
    }

    public static void post(String name, Runnable task) {
        scheduler.execute(() -> {
            String previous = setThreadName(name);
            try {
                task.run();
            } finally {
                restoreThreadName(name, previous);
            }
        });
    }

    /** Names the current thread [name] and returns its previous name. */
    public static String setThreadName(String name) {
        Thread thread = Thread.currentThread();
        String previous = thread.getName();
        thread.setName(name);
        return previous;
    }

    public static void restoreThreadName(String name, String previous) {
        if (previous != null) {
            Thread.currentThread().setName(previous);
        }
    }

    public static final class NamedThreadFactory implements ThreadFactory {
        private final String prefix;
        private final AtomicInteger count = new AtomicInteger();

        public NamedThreadFactory(String prefix) {
            this.prefix = prefix;
        }

        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, prefix + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    }
}
