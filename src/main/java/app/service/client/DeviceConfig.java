package app.service.client;

/** The description of a discovered device (type, OS, maker, model, versions) and its [extras]. */
public class DeviceConfig {
    public String deviceType;
    public String os;
    public String manufacturer;
    public String model;
    public String osVersion;
    public String buildId;
    public DeviceExtras extras;
    /** Named capability values. */
    public java.util.Map<String, String> dictionary;

    public DeviceConfig() {
    }

    /** A deep copy of [other]. */
    public DeviceConfig(DeviceConfig other) {
        this.deviceType = other.deviceType;
        this.os = other.os;
        this.manufacturer = other.manufacturer;
        this.model = other.model;
        this.osVersion = other.osVersion;
        this.buildId = other.buildId;
        this.dictionary = other.dictionary == null ? null : new java.util.HashMap<>(other.dictionary);
        this.extras = other.extras == null ? null : new DeviceExtras(other.extras);
    }
}
