// WhisperLink's ConnectionInfo struct: the two devices of a connection.
package app.service.client;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

import protocol.ProtocolChannel;

public final class ConnectionInfo {
    public RouteConfig source;
    public RouteConfig destination;

    public void read(ProtocolChannel channel) throws TException {
        TProtocol protocol = channel.protocol;
        protocol.readStructBegin();
        while (true) {
            TField field = protocol.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                source = new RouteConfig();
                source.readFrom(protocol);
            } else if (field.id == 2 && field.type == TType.STRUCT) {
                destination = new RouteConfig();
                destination.readFrom(protocol);
            } else {
                TProtocolUtil.skip(protocol, field.type);
            }
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
    }
}
