// Apache Thrift's TDeserializer in its older form, with its protocol factory open to the caller.
package app.serial;

import org.apache.thrift.protocol.TProtocolFactory;

public class Deserializer {
    public final TProtocolFactory protocolFactory;

    public Deserializer(TProtocolFactory factory) {
        this.protocolFactory = factory;
    }
}
