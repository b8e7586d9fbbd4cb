// Apache Thrift's TSerializer in its older form, with the buffer and the protocol writing into it
// open to the caller.
package app.serial;

import java.io.ByteArrayOutputStream;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.transport.TTransportException;

public class Serializer {
    public final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    public final TProtocol protocol;

    public Serializer(TProtocolFactory factory) {
        try {
            this.protocol = factory.getProtocol(new TIOStreamTransport(buffer));
        } catch (TTransportException e) {
            throw new IllegalStateException(e);
        }
    }
}
