// WhisperLink's periodic task: runs a task under its name on the thread that runs it.
package app.tasks;

public class ScheduledTask implements Runnable {
    public final long initialDelayMillis;
    public final long periodMillis;
    public final Runnable task;
    public final String metricPrefix;
    public final String name;

    public ScheduledTask(long initialDelayMillis, long periodMillis, Runnable task, String metricPrefix, String name) {
        this.initialDelayMillis = initialDelayMillis;
        this.periodMillis = periodMillis;
        this.task = task;
        this.metricPrefix = metricPrefix;
        this.name = name;
    }

    public void run() {
        String previous = LayoutFitListener.setThreadName(name);
        try {
            task.run();
        } finally {
            LayoutFitListener.restoreThreadName(name, previous);
        }
    }
}
