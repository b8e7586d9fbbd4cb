// WhisperLink's DescriptionList struct: a list of services, read and written as a Thrift struct.
package app.service.client;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public class ChannelList {
    private static final TField CHANNELS_FIELD = new TField("descriptions", TType.LIST, (short) 1);

    public List<ChannelType> channels;

    public void read(TProtocol protocol) throws TException {
        protocol.readStructBegin();
        while (true) {
            TField field = protocol.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.LIST) {
                TList list = protocol.readListBegin();
                channels = new ArrayList<>(list.size);
                for (int i = 0; i < list.size; i++) {
                    ChannelType channel = new ChannelType();
                    channel.read(protocol);
                    channels.add(channel);
                }
                protocol.readListEnd();
            } else {
                TProtocolUtil.skip(protocol, field.type);
            }
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
    }

    public void write(TProtocol protocol) throws TException {
        protocol.writeStructBegin(new TStruct("DescriptionList"));
        if (channels != null) {
            protocol.writeFieldBegin(CHANNELS_FIELD);
            protocol.writeListBegin(new TList(TType.STRUCT, channels.size()));
            for (ChannelType channel : channels) {
                channel.write(protocol);
            }
            protocol.writeListEnd();
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
