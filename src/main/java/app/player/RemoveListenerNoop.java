/*
 * Empty task run inline when status listeners remain after a removal.
 */
package app.player;

public final class RemoveListenerNoop implements Runnable {
    @Override
    public final void run() {
    }

}
