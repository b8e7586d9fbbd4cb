// Stand-in for WhisperLink's key of a service on a device, which a connection is opened for.
package app.tasks;

import app.service.client.RouteConfig;

public final class q_2 {
    public final RouteConfig device;
    public final eYK.iE__2 service;

    public q_2(RouteConfig device, eYK.iE__2 service) {
        this.device = device;
        this.service = service;
    }
}
