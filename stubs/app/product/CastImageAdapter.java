// Apache Thrift's TProtocolUtil.skip under the name the Fling player client uses: skips one value
// of the given wire type, so unknown or mistyped fields leave the reader aligned.
package app.product;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolUtil;

import protocol.ProtocolChannel;

public final class CastImageAdapter {
    private CastImageAdapter() {
    }

    public static void skip(ProtocolChannel channel, byte type) throws TException {
        TProtocolUtil.skip(channel.protocol, type);
    }
}
