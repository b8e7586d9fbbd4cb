package app.discovery;

import android.content.ContentValues;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import app.cache.hashservices.HashServicesDb;
import app.service.client.ChannelType;
import app.service.client.RouteConfig;
import app.tasks.EncryptionUtil;
import app.tasks.FilterDescriber;
import app.tasks.LayoutFitListener;
import app.tasks.ListSerializer;
import app.logging.Logger2;
import app.tasks.ScheduledTask;
import core.HashServiceType;
import core.PlatformImpl;
import platform.PlatformManager;
import org.apache.thrift.TException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Holds one DeviceServicesRecord per device name. Every instance method is synchronized on the
 * store, so the raw map is only touched under that monitor.
 */
public final class DiscoveryStore {
    public static final ServiceComparator comparator = new ServiceComparator();
    /**
     * Keyed by device name. The local device is put in by the constructor, and getLocalServices
     * relies on that entry being present.
     */
    public final HashMap services = new HashMap(300);

    /**
     * Registers the local device and schedules a periodic task that purges the hash cache.
     */
    public DiscoveryStore() {
        // Without this entry getRecord returns null for the local name, and getLocalServices would
        // throw instead of returning a list.
        services.put(FilterDescriber.getLocalDeviceName(), new DeviceServicesRecord(null, FilterDescriber.getLocalDevice()));
        HashCachePurgeTask hashCachePurgeTask = new HashCachePurgeTask(this);
        ScheduledExecutorService scheduledExecutorService = LayoutFitListener.scheduler;
        // This schedule returns a handler, but we don't need to cancel it, so it's ok to not save it.
        // The purge runs every 12 hours.
        scheduledExecutorService.scheduleWithFixedDelay(
                new ScheduledTask(43200000L, 43200000L, hashCachePurgeTask,
                        "WHISPERLINK_MAIN_THREAD_TASK_TIME_TO_RUN_", "DiscoveryStore_purge"),
                43200000L,
                43200000L,
                TimeUnit.MILLISECONDS);
    }

    /**
     * Returns true when a new record was created or when updateInet reports a change. A new record
     * starts with no service.
     */
    public synchronized final boolean addRecord(ErrorHandler handler, RouteConfig deviceInfo) {
        String deviceName = deviceInfo.name;
        DeviceServicesRecord record = (DeviceServicesRecord) services.get(deviceName);

        boolean changed = false;
        if (record == null) {
            changed = true;
            record = new DeviceServicesRecord(null, deviceInfo);
            services.put(deviceName, record);
        }

        // The |= keeps the creation flag when updateInet itself reports no change.
        changed |= record.updateInet(handler, deviceInfo);

        return changed;
    }

    public synchronized final ArrayList getLocalServices() {
        return getRecord(FilterDescriber.getLocalDeviceName()).getAvailableServices();
    }

    /**
     * Helper method to get the DeviceInfo corresponding to a specified deviceName
     * @param deviceName The name of the device to look up
     * @param onlyReachable If true, the device must also have a reachable address
     * @return   The associated device if found, otherwise NULL
     */
    public final synchronized RouteConfig getDevice(String deviceName, boolean onlyReachable) {
        // An empty name never matches a record.
        if (TextUtils.isEmpty(deviceName)) {
            return null;
        }

        // The local device is answered from FilterDescriber without consulting the map, even when
        // onlyReachable is set.
        if (deviceName.equals(FilterDescriber.getLocalDeviceName())) {
            // The local device is always returned
            return FilterDescriber.getLocalDevice();
        }

        DeviceServicesRecord deviceServicesRecord = this.getRecord(deviceName);
        if (deviceServicesRecord == null) {
            return null;
        } else if (onlyReachable && !deviceServicesRecord.isActive()) {
            // If onlyReachable, make sure device has an active address
            return null;
        }
        return deviceServicesRecord.getInfo(onlyReachable);
    }

    public final synchronized RouteConfig getDeviceForEntry(Map.Entry<String, DeviceServicesRecord> entry) {
        return getDeviceFromEntry(entry);
    }

    /**
     * Unlike addRecord, this reports no change flag. It appends to an existing record or seeds a
     * new record with this one service.
     */
    public synchronized final void addService(ChannelType service, RouteConfig deviceInfo) {
        String deviceName = deviceInfo.name;

        // Services with an empty id are dropped, so ids reaching the comparator are never empty.
        if (TextUtils.isEmpty(service.id)) {
            Logger2.warning("DiscoveryStore", "Empty service id from " + deviceName + " is not supported", null);
            return;
        }

        if (services.containsKey(deviceName)) {
            ((DeviceServicesRecord)services.get(deviceName)).addService(service);
        } else {
            DeviceServicesRecord record = new DeviceServicesRecord(service, deviceInfo);
            services.put(deviceName, record);
        }
    }

    public synchronized final List<ChannelType> getServices(String deviceName) {
        DeviceServicesRecord deviceServicesRecord = this.getRecord(deviceName);
        // With no record, callers get the immutable empty list and cannot add to it.
        return deviceServicesRecord != null ? deviceServicesRecord.getAllServices() : Collections.emptyList();
    }

    /**
     * Given an entry from the map, return the actual device represented by the entry
     *
     * @param entry  The entry to extract the device info from
     * @return  The device info contained in this entry, NULL if no such info
     */
    public synchronized final RouteConfig getDeviceFromEntry(Map.Entry entry) {
        // Follows the same rules as getDevice(name, true), but takes a map entry so callers can
        // iterate the entry set. The local device is returned whether or not its record is active.
        if (entry == null) {
            return null;
        }

        String deviceKey = (String) entry.getKey();
        DeviceServicesRecord record = (DeviceServicesRecord) entry.getValue();

        if (TextUtils.isEmpty(deviceKey) || record == null) {
            return null;
        }

        if (FilterDescriber.getLocalDeviceName().equals(deviceKey)) {
            return FilterDescriber.getLocalDevice();
        }

        if (!record.isActive()) {
            return null;
        }

        // Only active records get here, so the reachable info is requested.
        return record.getInfo(true);
    }

    public synchronized final String getLocalHash() {
        return computeHash(getLocalServices());
    }

    /**
     * Helper method to retrieve the DeviceServicesRecord associated with a specified deviceName
     * @param deviceName The name of the device to look up
     * @return  The record with a key of deviceName if found, otherwise NULL
     */
    public synchronized final DeviceServicesRecord getRecord(String deviceName) {
        return (DeviceServicesRecord) services.get(deviceName);
    }

    /**
     * Comparator for services object
     */
    public static final class ServiceComparator implements Comparator {
        @Override
        public final int compare(Object service1, Object service2) {
            ChannelType a = (ChannelType) service1;
            ChannelType b = (ChannelType) service2;
            return a.id.compareTo(b.id);
        }
    }

    /**
     * Compute the hash from a list of service
     *
     * @param services A list of services
     * @return the hash string
     */
    public static String computeHash(List<ChannelType> services) {
        // Null and empty lists share one result. Unlike the branch below, this result is not cut
        // to 10 characters.
        if (services == null || services.isEmpty()) {
            return EncryptionUtil.hashString("");
        }

        // Sorts the caller's list in place. The hash then depends only on the set of services and
        // on ChannelType's toString output.
        Collections.sort(services, comparator);
        String input = services.toString();
        String hash = EncryptionUtil.hashString(input);
        // the hash is cut to at most 10 characters
        int len = Math.min(hash.length(), 10);
        return hash.substring(0, len);
    }

    /**
     * Save hash services pair into database.
     *
     * @param deviceName The device the services come from
     * @param services The services to save
     */
    public static void saveHashServices(String deviceName, List<ChannelType> services) {
        // Null or empty lists are never stored.
        if (services == null || services.isEmpty()) {
            Logger2.warning("DiscoveryStore", "services is in valid, don't save to database", null);
            return;
        }

        String hash = computeHash(services);
        if (TextUtils.isEmpty(hash)) {
            Logger2.error("DiscoveryStore", "services are not empty, but snapshot hash is empty", null);
            return;
        }

        Logger2.debug("DiscoveryStore", String.format("Adding hash %s for services from device %s", hash, deviceName), null);

        // -1 means nothing was stored. It stays -1 on every path that fails, and
        // insertWithOnConflict also returns -1 on error. -2 marks an ignored conflict.
        long result = -1L;
        // Without a platform manager nothing is stored, and the final check logs a failure.
        PlatformManager context = PlatformImpl.getPlatformManager();
        if (context != null) {
            HashServicesDb hashServicesDb = context.getComponent(HashServiceType.class).getAnchor();
            // hashServicesDb can be null here
            if (hashServicesDb != null) {
                byte[] serializedServices = null;
                boolean serialized = true;
                try {
                    serializedServices = ListSerializer.serialize(services);
                } catch (TException e) {
                    Logger2.error("AndroidHashServicesProvider", "Failed to serialize services", e);
                    serialized = false;
                }
                if (serialized) {
                    SQLiteDatabase database = hashServicesDb.database;
                    if (database != null && !TextUtils.isEmpty(hash) && serializedServices != null) {
                        ContentValues values = new ContentValues();
                        values.put("hash", hash);
                        values.put("services", serializedServices);
                        try {
                            // With CONFLICT_FAIL, a constraint violation throws
                            // SQLiteConstraintException, handled below, and the existing row is
                            // not replaced.
                            result = database.insertWithOnConflict("hashservices", null, values,
                                    SQLiteDatabase.CONFLICT_FAIL);
                        } catch (SQLiteFullException e) {
                            Logger2.error("AndroidHashServicesProvider",
                                    "Database is full, drop all the tables and recreate again", null);
                            // Every stored hash/services pair is lost here. The table is recreated
                            // through onCreate and the insert is tried once more. An exception
                            // from that retry is not caught by the sibling catches and leaves this
                            // method.
                            database.execSQL("DROP TABLE IF EXISTS hashservices");
                            hashServicesDb.onCreate(database);
                            result = database.insertWithOnConflict("hashservices", null, values,
                                    SQLiteDatabase.CONFLICT_FAIL);
                        } catch (SQLiteConstraintException e) {
                            Logger2.info("AndroidHashServicesProvider",
                                    "Insertion conflict hit, ignore. hash=" + hash, null);
                            // Keeps a conflict from being logged as a failed save.
                            result = -2L;
                        } catch (Exception e) {
                            Logger2.error("AndroidHashServicesProvider", "Unknown SQLite database exception", e);
                        }
                    } else {
                        Logger2.error("AndroidHashServicesProvider", "Fail to add one entry, invalid arguments", null);
                    }
                }
            } else {
                Logger2.debug("DiscoveryStore", "hash service provider doesn't exist", null);
            }
        }

        // Reached for every path that stored nothing, except an ignored conflict.
        if (result == -1L) {
            Logger2.error("DiscoveryStore", "Fail to save hash services pair into database", null);
        }
    }

    /**
     * Filter a list a services based on a device's priority
     *
     * @param hashServices hash service pairs
     * @param deviceInfo Device information
     * @return The services that pass the filter
     */
    public static ArrayList filterServices(RouteConfig deviceInfo, List<ChannelType> hashServices) {
        // Null in gives null out. An empty list gives an empty list.
        if (hashServices == null) {
            return null;
        }

        ArrayList<ChannelType> availableServices = new ArrayList<>();
        // The priority is computed once for the device relative to the local device, then applied
        // to every service.
        int priority = FilterDescriber.getPriority(deviceInfo, FilterDescriber.getLocalDevice());
        for (ChannelType service :hashServices) {
            if (FilterDescriber.isServiceAllowed(service, priority)) {
                availableServices.add(service);
            }
        }
        return availableServices;
    }

}
