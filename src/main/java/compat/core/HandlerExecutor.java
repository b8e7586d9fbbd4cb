/*
 * Adapts a Handler to the Executor interface by posting each command to it.
 */
package compat.core;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(Handler handler2) {
        this.handler = handler2;
    }

    @Override
    public final void execute(Runnable command) {
        // getClass throws NullPointerException for a null command before anything is posted.
        command.getClass();
        Handler handler2 = this.handler;
        // post returns false when the handler's looper is quitting, and that is reported as
        // RejectedExecutionException.
        if (!handler2.post(command)) {
            throw new RejectedExecutionException(handler2 + " is shutting down");
        }
    }
}
