/*
 * Adapts a Runnable to a Choreographer frame callback, running the task each time a frame fires.
 */
package app.startup;

import android.view.Choreographer;

public final class RunnableFrameCallback implements Choreographer.FrameCallback {
    public final Runnable task;

    public RunnableFrameCallback(Runnable runnable) {
        this.task = runnable;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long j) {
        // The frame time passed in is not used.
        this.task.run();
    }
}
