package app.connect;

import com.connectsdk.device.ConnectableDevice;

import java.util.concurrent.CopyOnWriteArrayList;

import codec.StringCodec;
import app.logging.Logger2;

public final class DeviceRegistry {

    public static final String TAG = StringCodec.decode("", "");
    public static final DeviceRegistry INSTANCE = new DeviceRegistry();

    public final CopyOnWriteArrayList<ConnectableDevice> devices = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<DeviceListObserver> listeners = new CopyOnWriteArrayList<>();

    public DeviceRegistry() {
        StringCodec.decode("", "");
        StringCodec.decode("", "");
        StringCodec.decode("", "");
        StringCodec.decode("", "");
        devices.clear();
    }

    /** Clears the device list and passes it to every observer. */
    public void notifyListeners() {
        Logger2.log(StringCodec.decode("", ""), TAG);
        StringCodec.decode("", "");
        StringCodec.decode("", "");
        StringCodec.decode("", "");
        StringCodec.decode("", "");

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
}
