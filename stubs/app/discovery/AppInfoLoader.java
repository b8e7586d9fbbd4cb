// WhisperLink's endpoint discovery service: keeps the listeners registered under each filter.
package app.discovery;

import app.filters.FilterKey;
import app.service.client.DiscoveryFilter;

public class AppInfoLoader {
    public final DiscoveryFilterRegistry listeners = new DiscoveryFilterRegistry();

    public void removeListener(FilterKey filter, DiscoveryFilter callback) {
        listeners.removeFilter(filter, callback);
    }
}
