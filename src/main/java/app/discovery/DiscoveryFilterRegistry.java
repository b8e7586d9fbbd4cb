/*
 * Keeps a list of DiscoveryFilters for each FilterKey in the entries map, changes those lists only
 * while holding a lock on that map, and clears a key from index once its filters are gone. Adding
 * a filter skips duplicates. Reads take no lock and return an empty list for unknown keys.
 */
package app.discovery;

import app.filters.FilterKey;
import app.service.client.DiscoveryFilter;
import app.tasks.FilterDescriber;
import app.logging.Logger2;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DiscoveryFilterRegistry {
    // Filter lists per key, or the registry name when built from a String
    public final Serializable entries;
    /**
     * removeFilter deletes a key here when removeCallback reports that the key has no list left.
     */
    public Map index;

    public DiscoveryFilterRegistry() {
        this.entries = new ConcurrentHashMap();
        this.index = new ConcurrentHashMap();
    }

    /**
     * Leaves index null; the filter methods need the maps built by the no-argument constructor.
     */
    public DiscoveryFilterRegistry(String name) {
        this.entries = name;
    }

    public DiscoveryFilterRegistry(String name, HashMap index) {
        this.entries = name;
        this.index = index;
    }

    public final void addFilter(FilterKey key, DiscoveryFilter filter) {
        Logger2.info("DiscoveryFilterRegistry", String.format("addFilter: %s, %s", key, FilterDescriber.describe(filter)), null);
        synchronized (((ConcurrentMap)this.entries)) {
            List filterList = (List)((ConcurrentMap)this.entries).get((Object)key);
            if (filterList == null) {
                Logger2.debug("DiscoveryFilterRegistry", String.format("addFilter: creating new list for %s", key), null);
                // Copy-on-write lists let getFilters callers iterate without the lock while
                // filters are added or removed.
                filterList = new CopyOnWriteArrayList();
                ((ConcurrentMap)this.entries).put((Object)key, (Object)filterList);
            }
            if (!filterList.contains((Object)filter)) {
                filterList.add((Object)filter);
            }
            Logger2.debug("DiscoveryFilterRegistry", String.format("addFilter: %s, adding %s, has %d", key, FilterDescriber.describe(filter), filterList.size()), null);
            return;
        }
    }

    public final void removeFilter(FilterKey key, DiscoveryFilter filter) {
        Logger2.info("DiscoveryFilterRegistry", String.format("removeFilter: %s, %s", key, FilterDescriber.describe(filter)), null);
        synchronized (((ConcurrentMap)this.entries)) {
            // Holding one lock across both steps stops an addFilter from recreating the key
            // between them.
            if (this.removeCallback(key, filter)) {
                ((ConcurrentMap)this.index).remove((Object)key);
            }
        }
    }

    /**
     * Returns the live list, so callers see later changes to it.
     */
    public final List getFilters(FilterKey key) {
        List list = (List)((ConcurrentMap)this.entries).get((Object)key);
        if (list == null) {
            list = Collections.emptyList();
        }
        return list;
    }

    public final boolean removeCallback(FilterKey key, DiscoveryFilter filter) {
        synchronized (((ConcurrentMap)this.entries)) {
            List list = (List)((ConcurrentMap)this.entries).get((Object)key);
            if (list == null) {
                // A key with no list counts as already removed.
                return true;
            }
            list.remove((Object)filter);
            Logger2.debug("DiscoveryFilterRegistry", String.format("removeCallback: %s, removing %s, has %d", key, FilterDescriber.describe(filter), list.size()), null);
            // Example: for a key holding [a, b], removing a leaves b and returns false; removing b
            // then empties the list, deletes the key and returns true.
            if (!list.isEmpty()) return false;
            ((ConcurrentMap)this.entries).remove((Object)key);
            Logger2.debug("DiscoveryFilterRegistry", String.format("removeCallback, removed entry: %s", key), null);
            return true;
        }
    }

    public final String getRegistryName() {
        return (String)this.entries;
    }

    public final Map getIndex() {
        return this.index;
    }
}
