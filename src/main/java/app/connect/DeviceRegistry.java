/*
 * Process-wide registry of discovered devices and of observers that want to hear when that list
 * changes. Both lists are static CopyOnWriteArrayLists, so observers can be added or removed while
 * notifyListeners is iterating; the loop works on a snapshot of the observers. The getters return
 * the live shared lists, not copies.
 */
package app.connect;

import com.connectsdk.device.ConnectableDevice;

import java.util.concurrent.CopyOnWriteArrayList;

import text.Strings;
import app.logging.Logger2;

public final class DeviceRegistry {

    public static final String TAG = Strings.decode("", "");

    /**
     * Shared across every DeviceRegistry instance because it is static.
     */
    public static final CopyOnWriteArrayList<ConnectableDevice> devices = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<DeviceListObserver> listeners = new CopyOnWriteArrayList<>();
    public static final DeviceRegistry INSTANCE = new DeviceRegistry();

    public CopyOnWriteArrayList<ConnectableDevice> getDevices() {
        return devices;
    }

    public CopyOnWriteArrayList<DeviceListObserver> getListeners() {
        return listeners;
    }

    /**
     * Each construction empties the shared static device list, including for code holding the list
     * from getDevices.
     */
    public DeviceRegistry() {
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        devices.clear();
    }

    /** Clears the device list and passes it to every observer. */
    public static void notifyListeners() {
        Logger2.log(Strings.decode("", ""), TAG);
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");
        Strings.decode("", "");

        // Every observer gets the same live list instance, so a change made by one observer is
        // visible to the ones notified after it.
        CopyOnWriteArrayList<ConnectableDevice> list = devices;
        list.clear();
        for (DeviceListObserver listener : listeners) {
            listener.onDevicesChanged(list);
        }
    }

    /** Interface for observers of device list changes */
    public interface DeviceListObserver {
        void onDevicesChanged(CopyOnWriteArrayList<ConnectableDevice> devices);
    }

    /**
     * Adds no methods; it is a second name for DeviceListObserver.
     */
    public interface DeviceListener extends DeviceListObserver {
    }
}
