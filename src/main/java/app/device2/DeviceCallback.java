/*
 * Callback contract for device events: per-device connection state and removal, text messages and
 * status, an enabled flag, cancellation and refresh.
 */
package app.device2;

import com.connectsdk.device.ConnectableDevice;

/**
 * Callback interface for device operations.
 */
public interface DeviceCallback {
    void onDeviceState(ConnectableDevice device, boolean isConnected);
    void onMessage(String msg);
    void setEnabled(Boolean connection);
    void onCancel();
    void onRefresh();
    void onDeviceRemoved(ConnectableDevice device);
    void onStatus(String status);
}
