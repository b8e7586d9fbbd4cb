package app.service.client;

/**
 * One way to reach a device: addresses [id] and [name], hardware address [volume], ports [guid] and
 * [applicationId] (each with its isSet flag) and a uri ([properties]).
 */
public class RouteInfo {
    public String id;
    public String name;
    public String volume;
    public int guid;
    public int applicationId;
    public String properties;
    /** isSet[0]: [guid] was set; isSet[1]: [applicationId] was set. */
    public boolean[] isSet = new boolean[2];

    public RouteInfo() {
    }

    public RouteInfo(RouteInfo other) {
        this.id = other.id;
        this.name = other.name;
        this.volume = other.volume;
        this.guid = other.guid;
        this.applicationId = other.applicationId;
        this.properties = other.properties;
        this.isSet = other.isSet.clone();
    }

    public void setGuid(int guid) {
        this.guid = guid;
        this.isSet[0] = true;
    }

    public void setApplicationId(int applicationId) {
        this.applicationId = applicationId;
        this.isSet[1] = true;
    }
}
