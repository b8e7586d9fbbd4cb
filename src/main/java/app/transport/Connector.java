/*
 * Declares a Channel that turns routes and transports into address strings, resolves addresses to
 * RouteInfo, creates named sessions and accepts or connects transports from a TransportConfig.
 */
package app.transport;

import app.product.ReferrerResult;
import app.service.client.RouteInfo;
import app.tasks.ChannelConfig;
import transport.Transport;
import org.apache.thrift.transport.TTransportException;

public interface Connector extends Channel {
    RouteInfo createSession(String name, Transport transport);

    ReferrerResult getServer();

    String describe(ReferrerResult server, boolean verbose) throws TTransportException;

    String formatAddress(RouteInfo route);

    String getAddress(Transport transport) throws TTransportException;

    ReferrerResult getTransportServer();

    RouteInfo getLocalAddress();

    void setListener(ChannelConfig config);

    /**
     * accept, connect, resolve, describe and getAddress report failures as TTransportException;
     * the other methods declare none.
     */
    Transport accept(TransportConfig config) throws TTransportException;

    boolean isSecure();

    RouteInfo resolve(String address) throws TTransportException;

    Transport connect(TransportConfig config) throws TTransportException;
}
