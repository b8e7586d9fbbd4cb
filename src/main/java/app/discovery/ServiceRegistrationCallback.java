/*
 * Holds a device info, a service and a name, and once a connection succeeds passes all three to
 * the connected Router client's serviceAdded; a failed connection only logs its error code.
 */
package app.discovery;

import app.service.client.ChannelType;
import app.service.client.Router;
import app.service.client.RouteConfig;

import app.logging.Logger2;
import app.tasks.MediaSource;

import org.apache.thrift.TException;

public final class ServiceRegistrationCallback implements MediaSource.Callback {

    public final RouteConfig info;
    public final ChannelType service;
    public final String name;

    public ServiceRegistrationCallback(RouteConfig info, ChannelType service,
            String registrationPackageName) {
        this.info = info;
        this.service = service;
        this.name = registrationPackageName;
    }

    /**
     * The connected object must be a Router.Client, since any other type makes this cast throw
     * ClassCastException.
     */
    @Override
    public final void onConnected(Object cast) throws TException {
        ((Router.Client) cast)
                .serviceAdded(this.info, this.service, this.name);
    }

    @Override
    public final void onError(int errorCode) {
        Logger2.logError("RegistrarService", "Failed to connect to service added callback: " 
                + errorCode, null);
    }
}
