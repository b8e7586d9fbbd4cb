/*
 * Empty task that PlayerDevice runs inline when adding a listener submits nothing.
 */
package app.player;

public final class AddListenerNoop implements Runnable {
    @Override
    public final void run() {

    }

}
