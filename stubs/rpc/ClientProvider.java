// Apache Thrift's client factory as the WhisperLink registrar client gives it: makes a registrar
// client over a protocol.
package rpc;

import protocol.ProtocolChannel;

public interface ClientProvider {
    Client createClient(ProtocolChannel channel);
}
