// WhisperLink's registrar service on this device: it announces the services registered here and
// is the connection its service handlers are attached to.
package app.discovery;

import app.service.client.Connection;

public class Dispatcher implements Connection {
    /** Announces the local services again; [force] announces even when nothing changed. */
    public void dispatch(boolean force) {
    }
}
