/*
 * Empty task run inline when the last listener is removed but no callback exists.
 */
package app.player;

public final class RemoveLastListenerNoop implements Runnable {
    @Override
    public final void run() {

    }

}
