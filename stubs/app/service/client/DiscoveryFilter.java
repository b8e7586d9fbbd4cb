// The Fling/WhisperLink device callback (DeviceCallback): the device ([route]) and the service on it
// ([callbackService]) that takes the calls, as the player client registers it for status changes
// (addStatusCallback/removeStatusCallback) and the registrar hands it out.
package app.service.client;

import frame.FieldHeader;

import org.apache.thrift.TException;

import protocol.ProtocolChannel;

public final class DiscoveryFilter {
    private static final FieldHeader DEVICE = new FieldHeader("device", (byte) 12, (short) 1);
    private static final FieldHeader SERVICE = new FieldHeader("callbackService", (byte) 11, (short) 2);
    private static final FieldHeader NAME = new FieldHeader("friendlyName", (byte) 11, (short) 1);
    private static final FieldHeader UUID = new FieldHeader("uuid", (byte) 11, (short) 2);

    public RouteConfig route;
    public ChannelType callbackService;

    public DiscoveryFilter() {
    }

    public DiscoveryFilter(RouteConfig route, String serviceId) {
        this.route = route;
        this.callbackService = new ChannelType();
        this.callbackService.id = serviceId;
    }

    public DiscoveryFilter(ChannelType callbackService, RouteConfig route) {
        this.route = route;
        this.callbackService = callbackService;
    }

    public DiscoveryFilter(DiscoveryFilter other) {
        this.route = other.route == null ? null : new RouteConfig(other.route);
        this.callbackService = other.callbackService == null ? null : new ChannelType(other.callbackService);
    }

    public void write(ProtocolChannel channel) throws TException {
        channel.writeStructBegin();
        channel.writeFieldBegin(DEVICE);
        channel.writeStructBegin();
        writeString(channel, NAME, route.name);
        writeString(channel, UUID, route.uuid);
        channel.writeFieldStop();
        channel.writeStructEnd();
        channel.writeFieldEnd();
        writeString(channel, SERVICE, callbackService == null ? null : callbackService.id);
        channel.writeFieldStop();
        channel.writeStructEnd();
    }

    private static void writeString(ProtocolChannel channel, FieldHeader field, String value) throws TException {
        if (value != null) {
            channel.writeFieldBegin(field);
            channel.writeString(value);
            channel.writeFieldEnd();
        }
    }

    public void read(ProtocolChannel channel) throws TException {
        channel.readStructBegin();
        while (true) {
            FieldHeader field = channel.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            if (field.id == 1 && field.type == 12) {
                route = new RouteConfig();
                route.read(channel);
            } else if (field.id == 2 && field.type == 11) {
                callbackService = new ChannelType();
                callbackService.id = channel.readString();
            } else {
                app.product.CastImageAdapter.skip(channel, field.type);
            }
            channel.readFieldEnd();
        }
        channel.readStructEnd();
    }
}
