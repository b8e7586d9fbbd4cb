/*
 * A channel that connects, accepts and resolves byte transports described by TransportConfig and
 * RouteInfo values, and reports its addresses and servers. Accept, connect, resolve, describe and
 * getAddress may fail with a TransportFault.
 */
package app.transport;

import app.product.ReferrerResult;
import app.service.client.RouteInfo;
import app.tasks.ChannelConfig;
import app.io.ByteTransport;
import app.io.TransportFault;

public interface Connector extends Channel {
    RouteInfo createSession(String name, ByteTransport transport);

    ReferrerResult getServer();

    String describe(ReferrerResult server, boolean verbose) throws TransportFault;

    String formatAddress(RouteInfo route);

    String getAddress(ByteTransport transport) throws TransportFault;

    ReferrerResult getTransportServer();

    RouteInfo getLocalAddress();

    void setListener(ChannelConfig config);

    ByteTransport accept(TransportConfig config) throws TransportFault;

    boolean isSecure();

    RouteInfo resolve(String address) throws TransportFault;

    ByteTransport connect(TransportConfig config) throws TransportFault;
}
