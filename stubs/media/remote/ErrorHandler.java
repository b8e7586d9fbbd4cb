// The Fling player's own error (a reply's field 1): its kind [f] and message [k].
package media.remote;

import frame.FieldHeader;

import org.apache.thrift.TException;

import app.product.CastImageAdapter;

import protocol.ProtocolChannel;

/**
 * Thrift-generated exceptions extend the checked TException, but this one is an unchecked
 * RuntimeException.
 */
public final class ErrorHandler extends RuntimeException {
    public n.dAJ_2 f;
    public String k;

    @Override
    public String getMessage() {
        return k;
    }

    public void read(ProtocolChannel channel) throws TException {
        channel.readStructBegin();
        while (true) {
            FieldHeader field = channel.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            if (field.id == 1 && field.type == 8) {
                f = n.dAJ_2.findByValue(channel.readI32());
            } else if (field.id == 2 && field.type == 11) {
                k = channel.readString();
            } else {
                CastImageAdapter.skip(channel, field.type);
            }
            channel.readFieldEnd();
        }
        channel.readStructEnd();
    }
}
