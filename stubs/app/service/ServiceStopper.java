// WhisperLink's service shutdown helper: stops a service handler attached to a host and connection.
package app.service;

import app.discovery.ServiceHandler;
import app.discovery.ServiceToken;
import app.service.client.Connection;

public final class ServiceStopper {
    private ServiceStopper() {
    }

    public static void stop(ServiceHandler handler, ServiceToken host, Connection connection) {
        handler.onPause();
        handler.onDestroy();
    }
}
