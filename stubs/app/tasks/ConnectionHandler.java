// WhisperLink's connection to a callback service: connects on demand within a timeout and gives
// the client, closes it; a callback is run on the client or told the failure code.
package app.tasks;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

import app.service.client.DiscoveryFilter;
import rpc.ServiceFactory;

public class ConnectionHandler<N, T> {
    public final DiscoveryFilter callback;
    public final ServiceFactory factory;

    public ConnectionHandler(DiscoveryFilter callback, ServiceFactory factory) {
        this.callback = callback;
        this.factory = factory;
    }

    /** The client of the callback service; the service is never reached here, so this fails. */
    public N connect(int timeoutMillis) throws TException {
        throw new TTransportException(TTransportException.NOT_OPEN, "No connection to callback service");
    }

    public void close() {
    }

    public interface Callback<N> {
        void invoke(N client) throws TException;

        void onConnectFail(int code) throws TException;
    }

    public interface Handler<T> {
    }
}
