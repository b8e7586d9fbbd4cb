/*
 * Runnable that checks the controller's listener is non-null, throwing if not, then logs a single
 * message through Logger2.
 */
package app.cast;

import java.util.Objects;

import app.logging.Logger2;
import text.Strings;

public final class ReadyNotifier implements Runnable {
    public final UdpDiscoveryTask controller;

    public ReadyNotifier(UdpDiscoveryTask controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        DeviceFoundListener callback = (DeviceFoundListener) this.controller.listener;
        Objects.requireNonNull(callback);
        Logger2.log(Strings.text("", ""));
    }
}
