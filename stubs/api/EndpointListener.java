// WhisperLink's endpoint discovery listener service: told of the services a filter matches and of a
// finished refresh.
package api;

import java.util.List;

import org.apache.thrift.TException;

import rpc.Service;
import rpc.ServiceFactory;

public final class EndpointListener {
    private EndpointListener() {
    }

    public interface Session {
        boolean servicesUpdate(List services, String filterId) throws TException;

        boolean refreshComplete(String filterId) throws TException;
    }

    /** The listener service as a callback connection reaches it. */
    public interface Listener extends Service {
        /** Makes the listener service's client over a connection. */
        final class Factory implements ServiceFactory<Listener> {
        }
    }
}
