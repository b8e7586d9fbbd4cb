// WhisperLink's Description struct (a service: id, name, flags, access filter, security state and
// channel kind), read and written as a Thrift struct.
package app.service.client;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

import protocol.ProtocolChannel;

public class ChannelType {
    private static final TField ID_FIELD = new TField("sid", TType.STRING, (short) 1);
    private static final TField NAME_FIELD = new TField("friendlyName", TType.STRING, (short) 2);
    private static final TField FILTER_FIELD = new TField("accessLevel", TType.I32, (short) 3);
    private static final TField FLAGS_FIELD = new TField("flags", TType.I32, (short) 4);
    private static final TField KIND_FIELD = new TField("security", TType.I32, (short) 5);
    private static final TField STATE_FIELD = new TField("state", TType.I32, (short) 6);

    public String id;
    public String name;
    public int flags;
    public FormatFilter filter;
    public MatchesViewModel state;
    public ChannelKind kind;

    public ChannelType() {
    }

    public ChannelType(ChannelType other) {
        this.id = other.id;
        this.name = other.name;
        this.flags = other.flags;
        this.filter = other.filter;
        this.state = other.state;
        this.kind = other.kind;
    }

    public void read(ProtocolChannel channel) throws TException {
        read(channel.protocol);
    }

    public void read(TProtocol protocol) throws TException {
        protocol.readStructBegin();
        while (true) {
            TField field = protocol.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRING) {
                id = protocol.readString();
            } else if (field.id == 2 && field.type == TType.STRING) {
                name = protocol.readString();
            } else if (field.id == 3 && field.type == TType.I32) {
                filter = FormatFilter.of(protocol.readI32());
            } else if (field.id == 4 && field.type == TType.I32) {
                flags = protocol.readI32();
            } else if (field.id == 5 && field.type == TType.I32) {
                kind = ChannelKind.of(protocol.readI32());
            } else if (field.id == 6 && field.type == TType.I32) {
                state = MatchesViewModel.of(protocol.readI32());
            } else {
                TProtocolUtil.skip(protocol, field.type);
            }
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
    }

    public void write(ProtocolChannel channel) throws TException {
        write(channel.protocol);
    }

    public void write(TProtocol protocol) throws TException {
        protocol.writeStructBegin(new TStruct("Description"));
        if (id != null) {
            protocol.writeFieldBegin(ID_FIELD);
            protocol.writeString(id);
            protocol.writeFieldEnd();
        }
        if (name != null) {
            protocol.writeFieldBegin(NAME_FIELD);
            protocol.writeString(name);
            protocol.writeFieldEnd();
        }
        if (filter != null) {
            protocol.writeFieldBegin(FILTER_FIELD);
            protocol.writeI32(filter.ordinal());
            protocol.writeFieldEnd();
        }
        protocol.writeFieldBegin(FLAGS_FIELD);
        protocol.writeI32(flags);
        protocol.writeFieldEnd();
        if (kind != null) {
            protocol.writeFieldBegin(KIND_FIELD);
            protocol.writeI32(kind.ordinal());
            protocol.writeFieldEnd();
        }
        if (state != null) {
            protocol.writeFieldBegin(STATE_FIELD);
            protocol.writeI32(state.ordinal());
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    /** Whether [other] describes the same service with the same settings. */
    public boolean matches(ChannelType other) {
        return other != null && toString().equals(other.toString());
    }

    public String toString() {
        return "Description(sid:" + id + ", friendlyName:" + name + ", accessLevel:" + filter
                + ", flags:" + flags + ", security:" + kind + ", state:" + state + ")";
    }
}
