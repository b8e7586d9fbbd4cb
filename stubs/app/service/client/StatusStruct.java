// The Fling player client's argument and result structs that carry no field of their own (the
// arguments of getStatus, play, pause, ...; the results of add/removeStatusCallback). [kind] names
// which one it is; writing sends an empty struct, reading skips whatever fields the reply holds.
package app.service.client;

import frame.FieldHeader;

import org.apache.thrift.TException;

import app.product.CastImageAdapter;

import protocol.ProtocolChannel;

public class StatusStruct {
    public final int kind;

    public StatusStruct(int kind) {
        this.kind = kind;
    }

    public void write(ProtocolChannel channel) throws TException {
        channel.writeStructBegin();
        channel.writeFieldStop();
        channel.writeStructEnd();
    }

    public void read(ProtocolChannel channel) throws TException {
        channel.readStructBegin();
        while (true) {
            FieldHeader field = channel.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            CastImageAdapter.skip(channel, field.type);
            channel.readFieldEnd();
        }
        channel.readStructEnd();
    }
}
