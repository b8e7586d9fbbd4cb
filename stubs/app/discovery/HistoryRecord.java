// WhisperLink's discovery record manager: the record id last announced for this device, the
// announcer of device and service records, and the services exchanged with other devices.
package app.discovery;

import java.util.ArrayList;
import java.util.List;

import api.ServicesDeviceTuple;
import app.service.client.RouteConfig;

public final class HistoryRecord {
    public final AppInfoLoader listeners;
    public final Object lock = new Object();
    public final Announcer announcer = new Announcer();
    public final ServiceSource serviceSource = new ServiceSource();
    public String lastRecordId;

    public HistoryRecord(AppInfoLoader listeners) {
        this.listeners = listeners;
    }

    /** Forgets the last announced record, so the next announcement goes out. */
    public void refresh() {
        lastRecordId = null;
    }

    public void record(ProviderService provider, ServicesDeviceTuple exchanged) {
        synchronized (lock) {
            serviceSource.services.addAll(exchanged.services);
        }
    }

    public static final class Announcer {
        public RouteConfig device;
        public List services;

        public void announceDevice(RouteConfig device) {
            this.device = device;
        }

        public void announceServices(List services) {
            this.services = services;
        }
    }

    public static final class ServiceSource {
        public final ArrayList services = new ArrayList();

        public ArrayList list() {
            return new ArrayList(services);
        }
    }
}
