// Apache Thrift's TServiceClientFactory under the name the Fling player client uses: makes a client
// that talks over the given protocol.
package rpc;

import protocol.ProtocolChannel;

public interface ClientFactory {
    StringUtils create(ProtocolChannel channel);
}
