// WhisperLink's description helpers: short texts of device callbacks for the log, and this device.
package app.tasks;

import app.service.client.DiscoveryFilter;
import app.service.client.RouteConfig;
import core.PlatformImpl;
import platform.GenericPlatform;

public final class FilterDescriber {
    private FilterDescriber() {
    }

    public static String describe(DiscoveryFilter callback) {
        if (callback == null) {
            return "null";
        }
        return (callback.device == null ? null : callback.device.uuid) + ":" + callback.serviceId;
    }

    public static String describeFilter(DiscoveryFilter callback) {
        return describe(callback);
    }

    /** This device as the running platform describes it, or null before the platform is made. */
    public static RouteConfig getLocalDevice() {
        PlatformImpl platform = PlatformImpl.getInstance();
        return platform == null || platform.platform == null ? null : ((GenericPlatform) platform.platform).localDevice;
    }
}
