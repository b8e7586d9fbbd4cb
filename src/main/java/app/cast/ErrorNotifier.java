/*
 * Runnable that passes a stored IOException to the controller's listener, cast to
 * DeviceFoundListener, through onError.
 */
package app.cast;

import java.io.IOException;

public final class ErrorNotifier implements Runnable {
    public final UdpDiscoveryTask controller;
    public final IOException error;

    public ErrorNotifier(UdpDiscoveryTask controller, IOException error) {
        this.controller = controller;
        this.error = error;
    }

    @Override
    public final void run() {
        UdpDiscoveryTask.Callback callback = this.controller.listener;
        ((DeviceFoundListener) callback).onError(this.error);
    }
}
