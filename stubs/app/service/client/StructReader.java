// Reads past a whole Thrift struct, skipping each field.
package app.service.client;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

import protocol.ProtocolChannel;

final class StructReader {
    private StructReader() {
    }

    static void skipStruct(ProtocolChannel channel) throws TException {
        channel.protocol.readStructBegin();
        while (true) {
            TField field = channel.protocol.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            TProtocolUtil.skip(channel.protocol, field.type);
            channel.protocol.readFieldEnd();
        }
        channel.protocol.readStructEnd();
    }
}
