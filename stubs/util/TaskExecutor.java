// WhisperLink's thread helper: runs a task under a name on the shared worker.
package util;

import app.tasks.LayoutFitListener;

public final class TaskExecutor {
    private TaskExecutor() {
    }

    public static void execute(String name, Runnable task) {
        LayoutFitListener.post(name, task);
    }
}
