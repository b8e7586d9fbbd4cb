/*
 * Adapts a Dispatcher to Runnable: running it calls dispatch with the force flag, which the only
 * constructor fixes at false.
 */
package app.discovery;

public final class CallbackTask implements Runnable {
    public final Dispatcher callback;
    public final boolean force;

    public CallbackTask(Dispatcher callback2) {
        this.callback = callback2;
        this.force = false;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.callback.dispatch(this.force);
    }
}
