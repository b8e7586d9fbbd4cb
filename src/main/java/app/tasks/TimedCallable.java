/*
 * Wraps a `Callable` and, when it is called, logs as a metric the microseconds since the wrapper
 * was built. For example, created at 1000 µs and called at 1250 µs records 250. It then runs the
 * task with its name as the thread name and restores the previous name afterwards, even if the
 * task throws.
 */
package app.tasks;

import java.util.concurrent.Callable;
import app.logging.Logger2;

public final class TimedCallable implements Callable<Object> {
    public final String statKey = "WHISPERLINK_THREADPOOL_TASK_TIME_TO_RUN_";
    public final String taskName;
    public final Callable task;
    /**
     * Captured when the wrapper is constructed, so the recorded time covers any queueing before
     * `call`.
     */
    public final long createdMicros = (System.nanoTime() / 1000);
    public final long offsetMicros = 0;

    public TimedCallable(String taskName, Callable task) {
        this.taskName = taskName;
        this.task = task;
    }

    @Override
    public final Object call() throws Exception {
        long ranMicros = System.nanoTime() / 1000L;
        Logger2.logMetric(this.statKey, Logger2.Metrics.MediaSource.ADD_TIMER, (double) (ranMicros - this.createdMicros - this.offsetMicros));
        String name = this.taskName;
        String previousName = LayoutFitListener.setThreadName(name);

        Object result;
        try {
            result = this.task.call();
        } finally {
            LayoutFitListener.restoreThreadName(name, previousName);
        }

        return result;
    }
}
