package app.discovery;

import app.service.ServiceStopper;
import app.service.client.Connection;
import app.tasks.ChannelConfig;

import java.util.HashMap;

/**
 * A handler identified by name and subsystem that stops itself when its channel is disabled.
 */
public final class ProviderService extends NoOpServiceHandler {
    /**
     * Filled once in the static block and never changed in the code shown.
     */
    public static final HashMap aliases;
    public Connection connection;
    public ServiceToken host;
    public final String name;
    public final String subsystem;

    public ProviderService(String name2, String subsystem2) {
        this.name = name2;
        this.subsystem = subsystem2;
    }

    @Override // app.discovery.ServiceHandler
    public final String getSubsystem() {
        return this.subsystem;
    }

    @Override // app.discovery.ServiceHandler
    public final String getName() {
        return this.name;
    }

    @Override // app.discovery.ServiceHandler
    public final void onStatusChanged(ChannelConfig servicemap) {
        // Only a disabled config acts; enabling does nothing here.
        if (!servicemap.enabled) {
            stop();
        }
    }

    @Override // app.discovery.ServiceHandler
    public final void attach(ServiceToken token, Dispatcher connection2) {
        this.host = token;
        this.connection = connection2;
    }

    @Override // app.discovery.ServiceHandler
    public final void stop() {
        // host and connection stay null until attach has been called.
        ServiceStopper.stop(this, this.host, this.connection);
    }

    static {
        HashMap hashMap = new HashMap();
        aliases = hashMap;
        hashMap.put("inet", "icinet");
        hashMap.put("cloud", "ictcomm");
    }
}
