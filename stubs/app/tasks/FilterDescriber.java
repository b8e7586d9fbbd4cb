// WhisperLink's description helpers: short texts of device callbacks for the log.
package app.tasks;

import app.service.client.DiscoveryFilter;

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
}
