// WhisperLink's set of device uuids the connectivity verifier is to check.
package connectivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.service.client.RouteConfig;

public final class DeviceCache {
    public final Set<String> devices = new HashSet<>();
    public boolean running;
    public int refreshes;

    public static HashSet fromDevices(List<RouteConfig> list) {
        HashSet<String> ids = new HashSet<>();
        for (RouteConfig device : list) {
            ids.add(device.uuid);
        }
        return ids;
    }

    public synchronized void start() {
        running = true;
    }

    public synchronized void refresh() {
        refreshes++;
    }
}
