// WhisperLink's registrar service on this device: the services registered and described here, their
// announcement to other devices, and the connection its service handlers are attached to.
package app.discovery;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.service.client.ChannelType;
import app.service.client.Connection;
import app.service.client.RouteConfig;
import tracking.UpdateStatus;

public class Dispatcher implements Connection {
    public static final ChannelType REGISTRAR_SERVICE = new ChannelType();

    static {
        REGISTRAR_SERVICE.id = "amzn.reg";
    }

    public final Map<String, ServiceEntry> entries = new ConcurrentHashMap<>();
    public final Map<String, Registration> registrations = new ConcurrentHashMap<>();
    public final Map<String, DescribedEntry> describedServices = new ConcurrentHashMap<>();
    public final Announcer announcer = new Announcer();
    public final AnnounceFilter filter = new AnnounceFilter();
    public final HashTracker hashTracker = new HashTracker();
    public final DiscoveryStore store = new DiscoveryStore();
    public final List<ServiceRegistrationCallback> addedCallbacks = new ArrayList<>();
    public final List<String> lostServices = new ArrayList<>();

    /** Announces the local services again; [force] announces even when nothing changed. */
    public void dispatch(boolean force) {
        announcer.announceAll(force);
    }

    public synchronized void dispatchAdded(ServiceRegistrationCallback callback) {
        addedCallbacks.add(callback);
    }

    public synchronized void dispatchLost(ErrorHandler explorer, ChannelType service, RouteConfig device) {
        lostServices.add(device.uuid + "/" + service.id);
    }

    public List<ChannelType> getServiceList() {
        List<ChannelType> services = new ArrayList<>();
        for (Registration registration : registrations.values()) {
            services.add(registration.matcher.service);
        }
        return services;
    }

    public static final class Registration {
        public final Matcher matcher;

        public Registration(ChannelType service) {
            this.matcher = new Matcher(service);
        }
    }

    /** Tells whether a service description is the registered one. */
    public static final class Matcher {
        public final ChannelType service;

        public Matcher(ChannelType service) {
            this.service = service;
        }

        public boolean matches(ChannelType other) {
            return service.matches(other);
        }
    }

    /** The services to announce, each with the device that offers it. */
    public static final class Announcer {
        public final Map<String, RouteConfig> pending = new ConcurrentHashMap<>();
        public int rounds;

        public void announce(ChannelType service, RouteConfig device) {
            pending.put(service.id, device);
        }

        public void announceAll(boolean force) {
            if (force || !pending.isEmpty()) {
                rounds++;
            }
        }
    }

    public final class HashTracker {
        public UpdateStatus currentHash() {
            List<ChannelType> services = getServiceList();
            return new UpdateStatus(DiscoveryStore.computeHash(services), services);
        }
    }

    /** Decides whether newly added services are announced at once. */
    public static final class AnnounceFilter {
        public boolean shouldAnnounce(List<ChannelType> added) {
            return !added.isEmpty();
        }
    }
}
