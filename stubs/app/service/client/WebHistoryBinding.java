// WhisperLink's DeviceServices struct: a device and the services found on it.
package app.service.client;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

import protocol.ProtocolChannel;

public final class WebHistoryBinding {
    public RouteConfig device;
    public List<ChannelType> services;

    public void read(ProtocolChannel channel) throws TException {
        TProtocol protocol = channel.protocol;
        protocol.readStructBegin();
        while (true) {
            TField field = protocol.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                device = new RouteConfig();
                device.readFrom(protocol);
            } else if (field.id == 2 && field.type == TType.LIST) {
                TList list = protocol.readListBegin();
                services = new ArrayList<>(list.size);
                for (int i = 0; i < list.size; i++) {
                    ChannelType service = new ChannelType();
                    service.read(protocol);
                    services.add(service);
                }
                protocol.readListEnd();
            } else {
                TProtocolUtil.skip(protocol, field.type);
            }
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
    }
}
