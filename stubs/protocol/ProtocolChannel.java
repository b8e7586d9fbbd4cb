// Apache Thrift's TProtocol under the name the Fling player client uses, with the older API that client calls;
// a thin layer over the served libthrift binary protocol.
package protocol;

import frame.FieldHeader;
import frame.HistoryRecord;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

import transport.Transport;

public class ProtocolChannel {
    public final Transport transport;
    public final TProtocol protocol;

    public ProtocolChannel(Transport transport) {
        this.transport = transport;
        this.protocol = new TBinaryProtocol(transport);
    }

    public void writeMessageBegin(HistoryRecord message) throws TException {
        protocol.writeMessageBegin(new TMessage(message.name, message.type, message.seqId));
    }

    public void writeMessageEnd() throws TException {
        protocol.writeMessageEnd();
    }

    public void writeStructBegin() throws TException {
        protocol.writeStructBegin(new TStruct(""));
    }

    public void writeStructEnd() throws TException {
        protocol.writeStructEnd();
    }

    public void writeFieldBegin(FieldHeader field) throws TException {
        protocol.writeFieldBegin(field);
    }

    public void writeFieldEnd() throws TException {
        protocol.writeFieldEnd();
    }

    public void writeFieldStop() throws TException {
        protocol.writeFieldStop();
    }

    public void writeString(String value) throws TException {
        protocol.writeString(value);
    }

    public void writeBool(boolean value) throws TException {
        protocol.writeBool(value);
    }

    public void writeI32(int value) throws TException {
        protocol.writeI32(value);
    }

    public void writeI64(long value) throws TException {
        protocol.writeI64(value);
    }

    public HistoryRecord readMessageBegin() throws TException {
        TMessage message = protocol.readMessageBegin();
        return new HistoryRecord(message.name, message.seqid, message.type);
    }

    public void readMessageEnd() throws TException {
        protocol.readMessageEnd();
    }

    public void readStructBegin() throws TException {
        protocol.readStructBegin();
    }

    public void readStructEnd() throws TException {
        protocol.readStructEnd();
    }

    public FieldHeader readFieldBegin() throws TException {
        TField field = protocol.readFieldBegin();
        return new FieldHeader(field.name, field.type, field.id);
    }

    public void readFieldEnd() throws TException {
        protocol.readFieldEnd();
    }

    public String readString() throws TException {
        return protocol.readString();
    }

    public int readI32() throws TException {
        return protocol.readI32();
    }

    public long readI64() throws TException {
        return protocol.readI64();
    }

    public void writeI16(short value) throws TException {
        protocol.writeI16(value);
    }

    public void writeListBegin(TList list) throws TException {
        protocol.writeListBegin(list);
    }

    public void writeListEnd() throws TException {
        protocol.writeListEnd();
    }

    public TList readListBegin() throws TException {
        return protocol.readListBegin();
    }

    public void readListEnd() throws TException {
        protocol.readListEnd();
    }

    public boolean readBool() throws TException {
        return protocol.readBool();
    }
}
