/*
 * Delivers one update to a remote endpoint session. The method value, mapped through MethodKind,
 * chooses between pushing the services list and signalling refresh completion, both keyed by the
 * filter id. The session's boolean answer is returned, and an unhandled method raises TException.
 * When connecting fails with code 1006, the listener for this filter and callback device is
 * removed from the AppInfoLoader; any other code is only logged.
 */
package app.discovery;

import app.service.client.DiscoveryFilter;
import api.EndpointListener;
import app.filters.FilterKey;
import org.apache.thrift.TException;
import app.tasks.FilterDescriber;
import app.logging.Logger2;
import util.MediaSource;
import v6.MethodKind;

import java.util.List;

public final class ServiceUpdateCallback
    implements MediaSource.Callback<EndpointListener.Session> {

  public final AppInfoLoader callback;
  public final int method;
  public final DiscoveryFilter device;
  public final FilterKey filter;
  public final List services;
  public final DiscoveryFilter callbackDevice;

  public ServiceUpdateCallback(AppInfoLoader callback, int method, DiscoveryFilter device,
                               FilterKey filter, List services, DiscoveryFilter callbackDevice) {
    this.callback = callback;
    this.method = method;
    this.device = device;
    this.filter = filter;
    this.services = services;
    this.callbackDevice = callbackDevice;
  }

  public boolean invokeCallback(EndpointListener.Session session)
      throws TException {
    boolean result;
    final String msg;

    // MethodKind.ordinal maps the raw method value to a case, and only cases 0 and 1 are handled.
    switch (MethodKind.ordinal(method)) {
      case 0:
        msg = String.format("servicesUpdate: cb=%s filter=%s count=%d",
          FilterDescriber.describeFilter(device), filter, services.size());
        Logger2.debug("EndpointDiscoveryService", msg, null);
        result = session.servicesUpdate(services, filter.id);
        break;
      case 1:
        msg = String.format("refreshComplete cb:%s, filter:%s",
            FilterDescriber.describeFilter(device), filter);
        Logger2.debug("EndpointDiscoveryService", msg, null);
        result = session.refreshComplete(filter.id);
        break;
      default:
        throw new TException("Method is not found: "
            .concat(DialogShowListener.describe(method)));
    }
    return result;
  }

  public void onConnectionFailed(int method) throws TException {
    Logger2.error("EndpointDiscoveryService",
        "Failed to connect to service updated callback: " + method, null);
    // The parameter shadows the method field, so this tests the failure code passed in, not the
    // kind of update this callback carries.
    if (method == 1006) {
      callback.removeListener(filter, callbackDevice);
    }
  }
}
