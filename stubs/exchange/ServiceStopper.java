// WhisperLink's service exchange with a found device: asks the device's device manager for its
// services in return for this device's; null when that service is not reached (here it never is).
package exchange;

import api.ServicesDeviceTuple;
import app.discovery.DiscoveryManager2;
import app.discovery.DiscoveryStore;
import app.discovery.ErrorHandler;
import app.service.client.RouteConfig;

public final class ServiceStopper {
    private ServiceStopper() {
    }

    public static ServicesDeviceTuple stopServices(RouteConfig device, String explorerId, DiscoveryStore store,
            DiscoveryManager2 manager, ErrorHandler explorer, boolean all) {
        return null;
    }

    public static ServicesDeviceTuple stopAllServices(RouteConfig device, DiscoveryManager2 manager,
            String explorerType, ErrorHandler explorer, DiscoveryStore store) {
        return null;
    }
}
