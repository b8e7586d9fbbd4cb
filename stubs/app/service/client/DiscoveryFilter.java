// The Fling/WhisperLink device callback the player client registers for status changes
// (addStatusCallback/removeStatusCallback): this device and the service on it that takes the calls.
package app.service.client;

import frame.FieldHeader;

import org.apache.thrift.TException;

import protocol.ProtocolChannel;

public final class DiscoveryFilter {
    private static final FieldHeader DEVICE = new FieldHeader("device", (byte) 12, (short) 1);
    private static final FieldHeader SERVICE = new FieldHeader("callbackService", (byte) 11, (short) 2);
    private static final FieldHeader NAME = new FieldHeader("friendlyName", (byte) 11, (short) 1);
    private static final FieldHeader UUID = new FieldHeader("uuid", (byte) 11, (short) 2);

    public RouteConfig device;
    public String serviceId;

    public DiscoveryFilter() {
    }

    public DiscoveryFilter(ChannelType callbackService, RouteConfig device) {
        this.device = device;
        this.serviceId = callbackService == null ? null : callbackService.id;
    }

    public DiscoveryFilter(RouteConfig device, String serviceId) {
        this.device = device;
        this.serviceId = serviceId;
    }

    public void write(ProtocolChannel channel) throws TException {
        channel.writeStructBegin();
        channel.writeFieldBegin(DEVICE);
        channel.writeStructBegin();
        writeString(channel, NAME, device.name);
        writeString(channel, UUID, device.uuid);
        channel.writeFieldStop();
        channel.writeStructEnd();
        channel.writeFieldEnd();
        writeString(channel, SERVICE, serviceId);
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
                device = new RouteConfig();
                device.read(channel);
            } else if (field.id == 2 && field.type == 11) {
                serviceId = channel.readString();
            } else {
                app.product.CastImageAdapter.skip(channel, field.type);
            }
            channel.readFieldEnd();
        }
        channel.readStructEnd();
    }
}
