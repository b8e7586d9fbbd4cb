package app.service.client;

import java.util.HashMap;
import java.util.Map;

/**
 * A device as the Amazon-style (WhisperLink) discovery keeps it, under the names its callers use
 * (AppUtils, DeviceServicesRecord, PlatformFactory, GenericPlatform): name, uuid, type, its
 * description ([deviceConfig]) and its routes keyed by channel name ("inet", ...).
 */
public class RouteConfig {
    public String name;
    public String uuid;
    public int type;
    /** isSet[0]: [type] was set. */
    public boolean[] isSet = new boolean[1];
    public DeviceConfig deviceConfig;
    public Map<String, RouteInfo> routes;

    public RouteConfig() {
    }

    /** A deep copy of [other]. */
    public RouteConfig(RouteConfig other) {
        this.name = other.name;
        this.uuid = other.uuid;
        this.type = other.type;
        this.isSet = other.isSet.clone();
        this.deviceConfig = other.deviceConfig == null ? null : new DeviceConfig(other.deviceConfig);
        if (other.routes != null) {
            this.routes = new HashMap<>();
            for (Map.Entry<String, RouteInfo> entry : other.routes.entrySet()) {
                this.routes.put(entry.getKey(), entry.getValue() == null ? null : new RouteInfo(entry.getValue()));
            }
        }
    }

    /** Puts [route] under the channel name [channel]. */
    public void putRoute(RouteInfo route, String channel) {
        if (this.routes == null) {
            this.routes = new HashMap<>();
        }
        this.routes.put(channel, route);
    }

    /** Same as [putRoute]. */
    public void addRoute(RouteInfo route, String channel) {
        putRoute(route, channel);
    }
}
