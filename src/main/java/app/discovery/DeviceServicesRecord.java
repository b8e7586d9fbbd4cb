package app.discovery;

import app.billing.listener.AppUtils;

import app.service.client.ChannelType;
import app.service.client.DeviceConfig;
import app.service.client.DeviceExtras;
import app.service.client.RouteConfig;
import app.service.client.RouteFlag;
import app.service.client.RouteInfo;

import app.tasks.FilterDescriber;
import app.logging.Logger2;

import core.PlatformImpl;

import android.text.TextUtils;

import helpers.ActivityCoroutine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Keeps one device's services, per-explorer enabled states and route infos, and the order in which
 * explorers are preferred for the inet route. Most state changes hold the instance lock.
 */
public final class DeviceServicesRecord {
    public RouteConfig selfInfo;
    public final HashMap<String, ChannelType> services;
    public final HashMap<String, Boolean> enabledStates;
    public final HashMap<String, RouteConfig> explorerInfos;
    public final LinkedList<String> priorityList;

    public DeviceServicesRecord(ChannelType service, RouteConfig info) {
        if (info != null) {
            // Routes are dropped from the copy so the self info starts without any route.
            this.selfInfo = new RouteConfig(info);
            this.selfInfo.routes = null;
        }
        this.services = new HashMap<>();
        if (service != null) {
            this.services.put(service.id, service);
        }
        this.enabledStates = new HashMap<>();
        this.explorerInfos = new HashMap<>();
        this.priorityList = new LinkedList<>();
        // List of known inet explorers to look for in order of priority (high to low)
        synchronized (this) {
            // Each addFirst pushes to the front, so the final order is mdns, then tclocal.
            this.priorityList.clear();
            this.priorityList.addFirst("tclocal");
            this.priorityList.addFirst("mdns");
        }
    }

    // Counts discovered Explorers using INET
    public static void countDiscovery(String explorerName) {
        // For example, "mdns" gives the metric key "INET_DISCOVERY_mdns".
        String key = String.format("%s%s", "INET_DISCOVERY_", explorerName);
        Logger2.logMetric(key, Logger2.Metrics.MediaSource.COUNTER, 1.0);
    }

    // Returns the INET Route if it can be found in given info.
    public static RouteInfo getInetRoute(RouteConfig info) {
        if (info == null) return null;
        Map<String, RouteInfo> routes = info.routes;
        if (routes == null || routes.size() == 0) return null;
        // May still be null when the routes hold no "inet" entry.
        return routes.get("inet");
    }

    // Returns the transport type of the given Explorer, or an empty list if it is not registered.
    public static List listNames(String inetExplorer) {
        ErrorHandler explorer = PlatformImpl.getInstance().explorers.get(inetExplorer);
        if (explorer == null) return Collections.emptyList();

        // Holds at most one transport, so callers can test it with contains("inet").
        List<Object> transportTypes = new ArrayList<>();
        transportTypes.add(explorer.getTransport());
        return transportTypes;
    }

    // Compares the routes on a copy of the first one; a missing first route counts as empty.
    public static boolean routesEqual(RouteInfo a, RouteInfo b) {
        if (a == null) {
            // Two null routes count as equal without calling AppUtils.
            return b == null || AppUtils.updateRouteFields(new RouteInfo(), b);
        }
        return AppUtils.updateRouteFields(new RouteInfo(a), b);
    }

    public synchronized boolean isActive() {
        // A local device counts as active even when no explorer is enabled.
        if (FilterDescriber.isLocalDevice(this.selfInfo)) {
            return true;
        }
        for (String discoveryName : this.enabledStates.keySet()) {
            if (this.enabledStates.get(discoveryName)) {
                return true;
            }
        }
        return false;
    }

    // Get fully populated info, merged with enableStates
    // Returns null if forInetMirror is used while the record is not active.
    public synchronized RouteConfig getInfo(boolean forInetMirror) {
        RouteConfig info = createInfo();
        // Without forInetMirror the unfiltered info is returned whether or not the record is
        // active.
        if (!isActive() || !forInetMirror) {
            return forInetMirror ? null : info;
        }
        filterRoutes(info);
        return info;
    }

    // Synchronized to guarantee no modifications to the map while reading from it.
    // This method will return later discovered ChannelTypes as well.
    public synchronized ChannelType getService(String serviceName) {
        return this.services.get(serviceName);
    }

    // Returns all ChannelTypes. Synchronized to guarantee no modification while adding
    // all the values.
    public synchronized ArrayList<ChannelType> getAllServices() {
        ArrayList<ChannelType> services = new ArrayList<>();
        services.addAll(this.services.values());
        return services;
    }

    // Returns the ChannelType which matches given state.
    // Params: state - The active/inactive state the self Service must match.
    //         serviceName - The name of the channel to get the service for.
    public synchronized ChannelType getServiceIfState(String serviceName, boolean state) {
        return this.isActive() == state ? this.services.get(serviceName) : null;
    }

    // Keeps only the routes whose transport is enabled by an Explorer.
    public void filterRoutes(RouteConfig info) {
        if (info.routeCount() == 0) {
            Logger2.log("DeviceServicesRecord",
                    FilterDescriber.describe(this.selfInfo) + " is enabled but it does not have any routes.", null);
            return;
        }
        Map<String, RouteInfo> routes = info.routes;
        HashSet<String> enabledNames = getEnabledNames();
        Iterator<Map.Entry<String, RouteInfo>> iterator = routes.entrySet().iterator();
        while (iterator.hasNext()) {
            if (!enabledNames.contains(iterator.next().getKey())) {
                iterator.remove();
            }
        }
    }

    // Either adds the new ChannelType or replaces a differing one.
    // Returns true if anything was added or replaced.
    public synchronized boolean addService(ChannelType newService) {
        String serviceName = newService.id;
        if (this.services.containsKey(serviceName)) {
            ChannelType oldService = this.services.get(serviceName);
            // An equal service is kept, so the result is false and the map is untouched.
            if (oldService.matches(newService)) {
                return false;
            } else {
                this.services.put(serviceName, newService);
                return true;
            }
        } else {
            this.services.put(serviceName, newService);
            return true;
        }
    }

    // Synchronized to guarantee no runtime map modifications.
    public synchronized boolean removeService(String chKey) {
        if (this.services.containsKey(chKey)) {
            this.services.remove(chKey);
            return true;
        }
        return false;
    }

    // Returns existing opInfo or adds a new one for given inetExplorer.
    // Synchronized to guarantee new objects are set where concurrent access can read it.
    public synchronized RouteConfig getOrCreateInfo(String inetExplorer) {
        RouteConfig opInfo = this.explorerInfos.get(inetExplorer);
        if (opInfo != null) {
            return opInfo;
        }
        // Since there is no RouteConfig, we have to make our own
        opInfo = new RouteConfig();
        // The stored instance is shared, so later calls return the same object and updateRecord
        // merges inet routes into it.
        this.explorerInfos.put(inetExplorer, opInfo);
        return opInfo;
    }

    // inetExplorer Names that are enabled
    public HashSet<String> getEnabledSet() {
        HashSet<String> discoveries = new HashSet<>(this.enabledStates.keySet().size());
        for (String discoveryName : this.enabledStates.keySet()) {
            if (this.enabledStates.get(discoveryName)) {
                discoveries.add(discoveryName);
            }
        }
        return discoveries;
    }

    // Collects the transport types of all enabled Explorers
    public HashSet<String> getEnabledNames() {
        // Unregistered explorers add nothing, and equal transports collapse into one name.
        HashSet<String> transNames = new HashSet<>();
        for (String inetExplorer : this.enabledStates.keySet()) {
            if (!this.enabledStates.get(inetExplorer)) {
                continue;
            }
            transNames.addAll(listNames(inetExplorer));
        }
        return transNames;
    }

    // Returns enabled inetExplorer names whose transport type is inet
    public TreeSet<String> enabledInetNames() {
        HashSet<String> explorers = this.getEnabledSet();
        // A TreeSet keeps the names sorted, so logExplorers builds the same key for the same set.
        TreeSet<String> usingInet = new TreeSet<>();
        for (String explorer : explorers) {
            if (listNames(explorer).contains("inet")) {
                usingInet.add(explorer);
            }
        }
        return usingInet;
    }

    // Returns the compiled info; while active, routes of enabled transports are removed
    public synchronized RouteConfig getRemainingInfo() {
        RouteConfig info = createInfo();
        if (!isActive()) {
            return info;
        }
        // Removing "inet" also drops the inet route that createInfo added from the chosen
        // explorer.
        for (String transName : getEnabledNames()) {
            info.routes.remove(transName);
        }
        return info;
    }

    // Merges the routes known to the Explorers with the self routes; self routes take precedence.
    public RouteConfig getMergedInfo() {
        RouteConfig merged = new RouteConfig(this.selfInfo);
        HashMap<String, RouteInfo> routes = new HashMap<>();
        for (Map.Entry<String, RouteConfig> info : this.explorerInfos.entrySet()) {
            Map<String, RouteInfo> routeMap = info.getValue().routes;
            if (routeMap == null) continue;
            for (Map.Entry<String, RouteInfo> route : routeMap.entrySet()) {
                routes.put(route.getKey(), route.getValue());
            }
        }
        Map<String, RouteInfo> selfRoutes = this.selfInfo.routes;
        if (selfRoutes != null) {
            for (Map.Entry<String, RouteInfo> route : selfRoutes.entrySet()) {
                routes.put(route.getKey(), route.getValue());
            }
        }
        merged.routes = routes;
        return merged;
    }

    // Construct compiled info from a copy of the self info
    public synchronized RouteConfig createInfo() {
        // Lookup may create an empty explorer info as a side effect. For example, with only
        // tclocal enabled and priority mdns, tclocal, the inet route is taken from tclocal.
        RouteConfig compiledInfo = new RouteConfig(this.selfInfo);
        // Add the inet route of the enabled Explorer with the highest priority,
        // or of any known Explorer if none is enabled
        String mirrorName = findFirstPriority(this.getEnabledSet());
        if (mirrorName == null) {
            // The fallback includes explorers that are known but disabled.
            mirrorName = findFirstPriority(this.enabledStates.keySet());
        }
        if (mirrorName != null) {
            RouteInfo newInet = getInetRoute(getOrCreateInfo(mirrorName));
            compiledInfo.putRoute(newInet, "inet");
        }
        return compiledInfo;
    }

    // Synchronized to guarantee no changes to the list while iterating it
    public synchronized String findFirstPriority(Set<String> discoveries) {
        // Names that are not in priorityList are never chosen; null is returned when none match.
        for (String discName : this.priorityList) {
            if (discoveries.contains(discName)) {
                return discName;
            }
        }
        return null;
    }

    // Synchronized to guarantee no changes to the list
    public synchronized void prioritize(String discoveryName) {
        // Only names already in the list are moved; unknown names are not added.
        if (this.priorityList.remove(discoveryName)) {
            this.priorityList.addFirst(discoveryName);
        }
    }

    // Checks if given discoveryName is found within the enabledStates map.
    // Synchronized to guarantee no changes to the list
    public synchronized boolean isEnabled(String discoveryName) {
        // Unknown explorers count as disabled.
        return this.enabledStates.containsKey(discoveryName) ?
                this.enabledStates.get(discoveryName) : false;
    }

    public synchronized boolean setEnabled(String inetExplorer, Boolean enable) {
        // enable is unboxed here, so a null value throws NullPointerException.
        if (this.isEnabled(inetExplorer) == enable) {
            return false;
        }
        // The snapshot is taken before the put so the size comparison below sees the change.
        TreeSet<String> prevInetPairs = this.enabledInetNames();
        this.enabledStates.put(inetExplorer, enable);
        // Failures in metrics or logging are caught so the state change is still reported.
        try {
            if (enable && listNames(inetExplorer).contains("inet")) {
                countDiscovery(inetExplorer);
            }
            TreeSet<String> newInetPairs = this.enabledInetNames();
            if (prevInetPairs.size() != newInetPairs.size()) {
                this.logExplorers(newInetPairs);
            }
        } catch (Exception e) {
            Logger2.log("DeviceServicesRecord", "Caught error when generating ", e);
        }
        return true;
    }

    // Disables this inetExplorer and returns whether or not it was enabled.
    // It may knock out other enabled Explorer states.
    // Synchronized to guarantee no changes to the list when iterating through the states.
    public synchronized boolean disable(ErrorHandler inetExplorer) {
        // Returns false, and changes nothing, when the explorer is unknown or already disabled.
        String discoName = inetExplorer.getName();
        if (!this.enabledStates.containsKey(discoName) ||
                !this.enabledStates.get(discoName)) {
            return false;
        }
        this.enabledStates.put(discoName, false);

        if (this.explorerInfos.containsKey(discoName)) {
            // This explorer's own stored route is the reference the others are compared against.
            this.disableDifferingRoutes(explorerInfos.get(discoName));
        }
        return true;
    }

    // If possible to compare with self, this method will disable any enabled Explorers
    // which do not match provided inetRoute.
    public synchronized void disableDifferingRoutes(RouteConfig newInfo) {
        // Without a self info nothing is disabled.
        if (this.selfInfo == null) {
            return;
        }
        RouteInfo otherRoute = getInetRoute(newInfo);

        // Every known explorer is compared, including the one that supplied newInfo.
        for (Map.Entry<String, RouteConfig> existingInfo : this.explorerInfos.entrySet()) {
            if (!routesEqual(otherRoute, getInetRoute(existingInfo.getValue()))) {
                this.enabledStates.put(existingInfo.getKey(), false);
            }
        }
    }

    /**
     * Logs one counter whose key lists the sorted explorer names followed by one index per
     * explorer, separated by dots. No explorers gives "INET_EXPLORERS_NONENONE".
     */
    public void logExplorers(TreeSet<String> advertisers) {
        StringBuilder names = new StringBuilder();
        StringBuilder routeIndices = new StringBuilder();
        if (advertisers.size() == 0) {
            names.append("NONE");
            routeIndices.append("NONE");
        } else {
            for (String explorer : advertisers) {
                names.append(explorer).append('_');
            }
            // routes[i] matches the i-th name in the sorted set, since both loops walk the same
            // TreeSet.
            RouteInfo[] routes = new RouteInfo[advertisers.size()];
            int index = 0;
            for (String explorer : advertisers) {
                routes[index++] = getInetRoute(this.getOrCreateInfo(explorer));
            }
            // Compare and link all used routes
            int count = advertisers.size();
            int[] indices = new int[count];
            for (int cid = 0; cid < count; ++cid) {
                // Each position starts with its own index, and the first earlier explorer selected
                // by the comparison replaces it. For example, two explorers give a key ending in
                // "mdns_tclocal_0.0" or "mdns_tclocal_0.1".
                indices[cid] = cid;
                boolean linked = false;
                for (int mid = 0; mid < cid && !linked; ++mid) {
                    if (routesEqual(routes[cid], routes[mid])) {
                        indices[cid] = mid;
                        linked = true;
                    }
                }
                if (cid != 0) {
                    routeIndices.append('.');
                }
                routeIndices.append(indices[cid]);
            }
        }
        String key = String.format("%s%s%s",
                "INET_EXPLORERS_", names, routeIndices);

        Logger2.logMetric(key, Logger2.Metrics.MediaSource.COUNTER, 1.0);
    }

    // Enables the given explorer and merges its info into the record.
    // Returns true if the enabled state or the stored data changed.
    public synchronized boolean updateInet(ErrorHandler explorer, RouteConfig newInfo) {
        // The explorer is enabled before its data is merged, so stateChanged is true only when it
        // was not enabled already.
        boolean stateChanged = this.setEnabled(explorer.getName(), true);

        UpdateResult updateresult = updateRecord(explorer, this.selfInfo, newInfo, this);
        // Only a newly enabled explorer whose inet data went into the record moves to the front,
        // and tclocal is never moved.
        if (stateChanged && updateresult.refresh &&
                !"tclocal".equals(explorer.getName())) {
            this.prioritize(explorer.getName());
        }
        return stateChanged || updateresult.changed;
    }

    // Copies differing device fields, extended info and routes from newInfo into myInfo.
    // Inet routes go to the record's explorer info instead when a record is given.
    public static UpdateResult updateRecord(
            ErrorHandler explorer, RouteConfig myInfo, RouteConfig newInfo, DeviceServicesRecord record) {
        boolean add = false;

        // With either info missing nothing is merged and both flags are false.
        if (newInfo == null || myInfo == null) {
            return new UpdateResult(false, false);
        }
        if (!TextUtils.equals(myInfo.name, newInfo.name)) {
            myInfo.name = newInfo.name;
            add = true;
        }
        if (!TextUtils.equals(myInfo.uuid, newInfo.uuid)) {
            myInfo.uuid = newInfo.uuid;
            add = true;
        }
        if (!TextUtils.equals(myInfo.model, newInfo.model)) {
            myInfo.model = newInfo.model;
            add = true;
        }
        if (myInfo.deviceType != newInfo.deviceType) {
            myInfo.setDeviceType(newInfo.deviceType);
            add = true;
        }

        boolean extrasChanged;
        DeviceExtras newExtras = newInfo.extendedInfo;
        // A missing new extended info never clears the stored one.
        if (newExtras == null) {
            Logger2.log("WPDeviceUtil", "updateDeviceExtendedInfo: new ExInfo is null, keeping old.", null);
            extrasChanged = false;
        } else {
            DeviceExtras oldExtras = myInfo.extendedInfo;
            if (oldExtras == null) {
                Logger2.log("WPDeviceUtil", "updateDeviceExtendedInfo: old ExInfo is null, replacing with new.", null);
                // The new object is stored by reference, so myInfo and newInfo share it.
                myInfo.extendedInfo = newInfo.extendedInfo;
                extrasChanged = true;
            } else {
                boolean fieldsChanged = false;
                if (!TextUtils.equals(oldExtras.manufacturer, newExtras.manufacturer)) {
                    oldExtras.manufacturer = newExtras.manufacturer;
                    fieldsChanged = true;
                }
                if (!TextUtils.equals(oldExtras.model, newExtras.model)) {
                    oldExtras.model = newExtras.model;
                    fieldsChanged = true;
                }
                if (!TextUtils.equals(oldExtras.osVersion, newExtras.osVersion)) {
                    oldExtras.osVersion = newExtras.osVersion;
                    fieldsChanged = true;
                }
                if (!TextUtils.equals(oldExtras.firmwareVersion, newExtras.firmwareVersion)) {
                    oldExtras.firmwareVersion = newExtras.firmwareVersion;
                    fieldsChanged = true;
                }
                if (!TextUtils.equals(oldExtras.deviceClass, newExtras.deviceClass)) {
                    oldExtras.deviceClass = newExtras.deviceClass;
                    fieldsChanged = true;
                }
                if (!TextUtils.equals(oldExtras.productId, newExtras.productId)) {
                    oldExtras.productId = newExtras.productId;
                    fieldsChanged = true;
                }
                DeviceConfig newCapabilities = newExtras.capabilities;
                Map<String, String> newDictionary = newCapabilities != null ? newCapabilities.dictionary : null;
                boolean capabilitiesChanged;
                // An empty or missing new dictionary keeps the old capabilities unchanged.
                if (newDictionary != null && !newDictionary.isEmpty()) {
                    DeviceConfig oldCapabilities = oldExtras.capabilities;
                    Map<String, String> oldDictionary = oldCapabilities != null ? oldCapabilities.dictionary : null;
                    if (oldDictionary != null && !oldDictionary.isEmpty()) {
                        capabilitiesChanged = false;
                        // Only keys present in the new dictionary are written; keys missing from
                        // it stay in the old one.
                        for (String key : newDictionary.keySet()) {
                            String newValue = newDictionary.get(key);
                            String oldValue = oldDictionary.get(key);
                            if (!TextUtils.equals(oldValue, newValue)) {
                                if (oldCapabilities.dictionary == null) {
                                    oldCapabilities.dictionary = new HashMap<>();
                                }
                                oldCapabilities.dictionary.put(key, newValue);
                                Logger2.log("WPDeviceUtil",
                                        "updateDeviceExtendedInfoCapabilities: updating value for key=" + key
                                        + " from=" + oldValue + " to=" + newValue, null);
                                capabilitiesChanged = true;
                            }
                        }
                    } else {
                        Logger2.log("WPDeviceUtil",
                                "updateDeviceExtendedInfoCapabilities: old dictionary is empty, replacing with new.",
                                null);
                        // The new capabilities object replaces the old one by reference.
                        oldExtras.capabilities = newCapabilities;
                        capabilitiesChanged = true;
                    }
                } else {
                    Logger2.log("WPDeviceUtil",
                            "updateDeviceExtendedInfoCapabilities: new dictionary is empty, keeping old.", null);
                    capabilitiesChanged = false;
                }
                extrasChanged = capabilitiesChanged | fieldsChanged;
            }
        }
        add |= extrasChanged;

        boolean refresh;
        String discoveryType = explorer.getTransport();
        // refresh is true only on this path, which updateInet uses to decide on reprioritizing.
        if (record != null && "inet".equals(discoveryType)) {
            // Inet data is stored in the explorer info of the record instead of the own info.
            add |= AppUtils.mergeRoute(
                    record.getOrCreateInfo(explorer.getName()), newInfo, discoveryType);
            refresh = true;
        } else {
            // Without a record, or for non-inet transports, routes are merged into myInfo itself.
            add |= AppUtils.mergeRoute(myInfo, newInfo, discoveryType);
            refresh = false;
        }
        return new UpdateResult(add, refresh);
    }

    public synchronized ArrayList<ChannelType> getAvailableServices() {
        ArrayList<ChannelType> availableServices = new ArrayList<>();
        // An inactive record offers no services.
        if (!isActive()) {
            return availableServices;
        }
        if (FilterDescriber.isLocalDevice(this.selfInfo)) {
            // On a local device, services with no id, excluded ids or the EXCLUSIVE or RESTRICTED
            // flag are left out. Other devices return every registered service.
            for (ChannelType registeredService : this.services.values()) {
                boolean filterSafe =
                        registeredService != null &&
                        !TextUtils.isEmpty(registeredService.id) &&
                        !FilterDescriber.isExcludedService(registeredService.id);
                if (!filterSafe) continue;
                int combination = ActivityCoroutine.combine(
                        new RouteFlag[]{RouteFlag.EXCLUSIVE, RouteFlag.RESTRICTED});
                boolean isExclusive = (registeredService.flags & combination) != 0;
                if (isExclusive) continue;
                availableServices.add(registeredService);
            }
        } else {
            availableServices.addAll(this.services.values());
        }
        return availableServices;
    }

    public DeviceServicesRecord() {
        throw null;
    }

    /**
     * changed is true when any field, extra or route was updated; refresh is true when inet data
     * went into the record's explorer info.
     */
    public static final class UpdateResult {
        public final boolean changed;
        public final boolean refresh;

        public UpdateResult(boolean c, boolean r) {
            this.changed = c;
            this.refresh = r;
        }
    }
}
