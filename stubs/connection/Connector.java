// WhisperLink's registry of callback connections by callback id, for the service contracts it
// is made with.
package connection;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.service.client.DiscoveryFilter;

public final class Connector {
    public final Class<?>[] contracts;
    public final Map<String, Class<?>> connections = new HashMap<>();

    public Connector(Class<?>[] contracts) {
        this.contracts = contracts;
    }

    public synchronized void addConnection(Class<?> type, DiscoveryFilter callback) {
        connections.put(callback.callbackService.id, type);
    }

    public synchronized void removeConnection(String callbackId) {
        connections.remove(callbackId);
    }

    public synchronized Set getKeys() {
        return new HashSet<>(connections.keySet());
    }
}
