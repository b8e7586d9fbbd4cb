/*
 * Callback contract for device events: per-device connection state, messages and warnings, cancel
 * and stop, and a device reported with a name-to-flag map.
 */
package app.device2;

import com.connectsdk.device.ConnectableDevice;

import java.util.HashMap;

/**
 * Callback interface for device operations.
 */
public interface DeviceListener {
    void onDeviceState(ConnectableDevice device, boolean isConnected);

    void onMessage(String msg);

    void onCancel();

    void onStop();

    void onDeviceFiltered(ConnectableDevice device, HashMap<String, Boolean> hashMap);

    void onWarning(String str);
}
