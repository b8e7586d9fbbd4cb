// Apache Thrift's TApplicationException under the name the Fling player client uses, with the older
// static read the client calls (the served libthrift reads it through an instance).
package rpc;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;

import protocol.ProtocolChannel;

public class CornerSize extends TApplicationException {
    public CornerSize() {
    }

    public CornerSize(int type, String message) {
        super(type, message);
    }

    public static CornerSize read(ProtocolChannel channel) throws TException {
        CornerSize error = new CornerSize();
        error.read(channel.protocol);
        return error;
    }
}
