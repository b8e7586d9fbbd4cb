// The Fling player's status as getStatus returns it: state [f], condition [k], and [X] whether the
// mute (field 3) and volume (field 4) values were sent.
package media.remote;

import frame.FieldHeader;

import org.apache.thrift.TException;

import app.product.CastImageAdapter;

import protocol.ProtocolChannel;

public final class PlaybackStatus {
    public B_2 f;
    public ksv_2 k;
    public final boolean[] X = new boolean[2];

    public void read(ProtocolChannel channel) throws TException {
        channel.readStructBegin();
        while (true) {
            FieldHeader field = channel.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            if (field.id == 1 && field.type == 8) {
                f = B_2.findByValue(channel.readI32());
            } else if (field.id == 2 && field.type == 8) {
                k = ksv_2.findByValue(channel.readI32());
            } else {
                if (field.id == 3 || field.id == 4) {
                    X[field.id - 3] = true;
                }
                CastImageAdapter.skip(channel, field.type);
            }
            channel.readFieldEnd();
        }
        channel.readStructEnd();
    }
}
