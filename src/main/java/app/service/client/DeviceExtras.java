package app.service.client;

import java.util.HashMap;
import java.util.Map;

/** Extra facts of a device description: a capability number and named string properties. */
public class DeviceExtras {
    public int capability;
    /** isSet[0]: [capability] was set. */
    public boolean[] isSet = new boolean[1];
    public Map<String, String> properties;
    /** The extended facts discovery records compare: maker, model, versions, class, product and capabilities. */
    public String manufacturer;
    public String model;
    public String osVersion;
    public String firmwareVersion;
    public String deviceClass;
    public String productId;
    public DeviceConfig capabilities;

    public DeviceExtras() {
    }

    public DeviceExtras(DeviceExtras other) {
        this.capability = other.capability;
        this.manufacturer = other.manufacturer;
        this.model = other.model;
        this.osVersion = other.osVersion;
        this.firmwareVersion = other.firmwareVersion;
        this.deviceClass = other.deviceClass;
        this.productId = other.productId;
        this.capabilities = other.capabilities == null ? null : new DeviceConfig(other.capabilities);
        this.isSet = other.isSet.clone();
        this.properties = other.properties == null ? null : new HashMap<>(other.properties);
    }
}
