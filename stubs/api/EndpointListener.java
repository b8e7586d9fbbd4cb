// WhisperLink's endpoint discovery listener service: told of the services a filter matches and of a
// finished refresh.
package api;

import java.util.List;

import org.apache.thrift.TException;

public final class EndpointListener {
    private EndpointListener() {
    }

    public interface Session {
        boolean servicesUpdate(List services, String filterId) throws TException;

        boolean refreshComplete(String filterId) throws TException;
    }
}
