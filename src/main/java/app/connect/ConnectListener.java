/*
 * Relays connection events from a device session to an optional UI callback, renaming some of them
 * on the way: removal becomes a capability report, plain messages become warnings. The shared
 * ConnectManager supplies the current session for capability lookups, and status updates also
 * queue a UI refresh on the given activity. A null callback turns every forwarded event into a
 * no-op, but the refresh in onStatus still runs.
 */
package app.connect;

import android.app.Activity;

import com.connectsdk.device.ConnectableDevice;

import app.device2.DeviceCallback;
import app.device2.DeviceListener;
import app.logging.Logger2;
import app.ui2.WifiRemoteCallbacks;

public final class ConnectListener implements DeviceCallback {
    public final ConnectManager manager;
    public final DeviceListener callback;
    public final Activity activity;

    /**
     * The callback arrives as WifiRemoteCallbacks but is stored as a DeviceListener, so that type
     * must be assignable to DeviceListener.
     */
    public ConnectListener(ConnectManager manager, WifiRemoteCallbacks callback, Activity activity) {
        this.manager = manager;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void setEnabled(Boolean status) {
        // status is unboxed here, so a null Boolean throws; only a true value stops the callback.
        if (status && callback != null) {
            callback.onStop();
        }
    }

    @Override
    public void onDeviceRemoved(ConnectableDevice deviceinfo) {
        // Without a session there are no capabilities to send, so the removal is dropped rather
        // than reported with null.
        if (callback != null && manager.session != null) {
            callback.onDeviceFiltered(deviceinfo, manager.session.getCapabilities());
        }
    }


    @Override
    public void onStatus(String status) {
        if (callback != null) {
            callback.onMessage(status);
        }
        // Runs even when callback is null; postToUi itself ignores a null activity.
        manager.postToUi(activity);
    }


    @Override
    public void onDeviceState(ConnectableDevice device, boolean isConnected) {
        Logger2.log("PFlQ", "ZDd4eEjh", "g6bC5daVgaSM6eCN06+J5+WBkLqG", "l9kCgfZP", "OmE9ZQ==", "RR9l6I54", "D3Nn",
                "CtbjTwN7");

        // Forward state to UI callback if present
        if (callback != null) {
            callback.onDeviceState(device, isConnected);
        }
    }

    @Override
    public void onCancel() {
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onMessage(String message) {
        if (callback != null) {
            callback.onWarning(message);
        }
    }

}
