package app.service.client;

import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/** A device as WhisperLink discovery keeps it: name, uuid, type, description ([deviceConfig]) and routes by channel name. */
public class RouteConfig {
    public String name;
    public String uuid;
    public int type;
    /** isSet[0]: [type] was set. */
    public boolean[] isSet = new boolean[1];
    public DeviceConfig deviceConfig;
    public Map<String, RouteInfo> routes;
    /** The device's model and type as discovery records compare them, and its extended facts. */
    public String model;
    public int deviceType;
    public DeviceExtras extendedInfo;
    /** The id of a cloud display's twin and of the device's discovery record. */
    public String cdsId;
    public String recordId;

    public RouteConfig() {
    }

    public RouteConfig(RouteConfig other) {
        this.name = other.name;
        this.uuid = other.uuid;
        this.type = other.type;
        this.model = other.model;
        this.deviceType = other.deviceType;
        this.cdsId = other.cdsId;
        this.recordId = other.recordId;
        this.extendedInfo = other.extendedInfo == null ? null : new DeviceExtras(other.extendedInfo);
        this.isSet = other.isSet.clone();
        this.deviceConfig = other.deviceConfig == null ? null : new DeviceConfig(other.deviceConfig);
        if (other.routes != null) {
            this.routes = new HashMap<>();
            for (Map.Entry<String, RouteInfo> entry : other.routes.entrySet()) {
                this.routes.put(entry.getKey(), entry.getValue() == null ? null : new RouteInfo(entry.getValue()));
            }
        }
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
        this.isSet[0] = true;
    }

    public int routeCount() {
        return this.routes == null ? 0 : this.routes.size();
    }

    public void putRoute(RouteInfo route, String channel) {
        if (this.routes == null) {
            this.routes = new HashMap<>();
        }
        this.routes.put(channel, route);
    }

    public void addRoute(RouteInfo route, String channel) {
        putRoute(route, channel);
    }

    public void read(protocol.ProtocolChannel channel) throws TException {
        readFrom(channel.protocol);
    }

    public void write(protocol.ProtocolChannel channel) throws TException {
        writeTo(channel.protocol);
    }

    /** Reads the device as a Thrift struct: name (1), uuid (2) and type (3); other fields are skipped. */
    public void readFrom(TProtocol protocol) throws TException {
        protocol.readStructBegin();
        while (true) {
            TField field = protocol.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRING) {
                this.name = protocol.readString();
            } else if (field.id == 2 && field.type == TType.STRING) {
                this.uuid = protocol.readString();
            } else if (field.id == 3 && field.type == TType.I32) {
                this.type = protocol.readI32();
                this.isSet[0] = true;
            } else {
                TProtocolUtil.skip(protocol, field.type);
            }
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
    }

    public void writeTo(TProtocol protocol) throws TException {
        protocol.writeStructBegin(new TStruct("Device"));
        if (this.name != null) {
            protocol.writeFieldBegin(new TField("friendlyName", TType.STRING, (short) 1));
            protocol.writeString(this.name);
            protocol.writeFieldEnd();
        }
        if (this.uuid != null) {
            protocol.writeFieldBegin(new TField("uuid", TType.STRING, (short) 2));
            protocol.writeString(this.uuid);
            protocol.writeFieldEnd();
        }
        if (this.isSet[0]) {
            protocol.writeFieldBegin(new TField("deviceType", TType.I32, (short) 3));
            protocol.writeI32(this.type);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
