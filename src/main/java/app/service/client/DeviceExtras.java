package app.service.client;

import java.util.HashMap;
import java.util.Map;

/** Extra facts of a device description: a capability number and named string properties. */
public class DeviceExtras {
    public int capability;
    /** isSet[0]: [capability] was set. */
    public boolean[] isSet = new boolean[1];
    public Map<String, String> properties;

    public DeviceExtras() {
    }

    /** A copy of [other]. */
    public DeviceExtras(DeviceExtras other) {
        this.capability = other.capability;
        this.isSet = other.isSet.clone();
        this.properties = other.properties == null ? null : new HashMap<>(other.properties);
    }
}
