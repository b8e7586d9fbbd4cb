// Stand-in for a WhisperLink connection to a service on a device: [f] opens a Thrift binary connection over TCP
// to the chosen route and gives the client made on it, [IkX] closes it.
package app.tasks;

import org.apache.thrift.transport.TTransportException;

import app.service.client.RouteConfig;
import app.service.client.RouteInfo;

import protocol.ProtocolChannel;

import rpc.ClientFactory;

import transport.Transport;

public final class IkX_2<T> {
    private static final int TIMEOUT_MS = 10000;

    public final RouteConfig device;
    public final RouteInfo route;
    public final ClientFactory factory;
    private Transport transport;

    public IkX_2(RouteConfig device, RouteInfo route, ClientFactory factory) {
        this.device = device;
        this.route = route;
        this.factory = factory;
    }

    @SuppressWarnings("unchecked")
    public T f() throws TTransportException {
        transport = new Transport(route.id, route.guid, TIMEOUT_MS);
        transport.open();
        return (T) factory.create(new ProtocolChannel(transport));
    }

    public void IkX() {
        if (transport != null) {
            transport.close();
            transport = null;
        }
    }
}
