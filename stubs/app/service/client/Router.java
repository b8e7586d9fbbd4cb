// WhisperLink's registrar callback service: told of a service added on a device.
package app.service.client;

import org.apache.thrift.TException;

public final class Router {
    private Router() {
    }

    public interface Client {
        void serviceAdded(RouteConfig device, ChannelType service, String packageName) throws TException;
    }
}
