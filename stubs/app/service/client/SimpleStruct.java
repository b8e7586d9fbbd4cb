// An empty Thrift struct of the WhisperLink registrar's calls (the arguments or result of a call
// that carries none; [kind] tells which call): written as no fields, read by skipping any field.
package app.service.client;

import org.apache.thrift.TException;

public final class SimpleStruct {
    public final int kind;

    public SimpleStruct(int kind) {
        this.kind = kind;
    }

    public void read(protocol.ProtocolChannel channel) throws TException {
        StructReader.skipStruct(channel);
    }

    public void write(protocol.ProtocolChannel channel) throws TException {
        channel.writeStructBegin();
        channel.writeFieldStop();
        channel.writeStructEnd();
    }
}
