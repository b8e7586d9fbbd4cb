/*
 * Decides, for a device the user chose, whether to report a missing device, reuse the current
 * connection, or start a new connect through ConnectManager. It holds the manager, activity, UI
 * callback and session listener, and hands the listener to whichever session ends up serving the
 * device.
 */
package app.connect;

import android.app.Activity;

import com.connectsdk.device.ConnectableDevice;

import text.Strings;
import app.device2.DeviceCallback;
import app.device2.DeviceListener;
import app.logging.Logger2;
import app.ui2.WifiRemoteCallbacks;

public final class ConnectRequest  {
    public final ConnectManager manager;
    public final Activity activity;
    public final DeviceListener callback;
    public final DeviceCallback listener;

    public ConnectRequest(ConnectManager manager, Activity activity, WifiRemoteCallbacks callback, ConnectListener listener) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
        this.listener = listener;
    }

    public void handleDevice(ConnectableDevice device) {
        if (device == null) {
            // The UI refresh is posted only when a session exists; the message to the callback is
            // sent either way.
            if (manager.session != null) {
                manager.postToUi(activity);
            }
            Logger2.debug(Strings.decode("", ""));
            if (callback != null) {
                callback.onMessage(Strings.decode("", ""));
            }
            return;

        }

        // Already connected to this device: reuse the session without reconnecting
        if (manager.isConnected() && device == manager.session.device) {
            Logger2.debug(Strings.decode("", ""));
            // Replacing the listener makes later session events go to this request's listener
            // rather than the previous one.
            manager.session.listener = listener;
            if (callback != null) {
                callback.onDeviceFiltered(device, manager.session.getCapabilities());
            }
            return;
        }

        // Different device: normal connect
        manager.connect(activity, device, false, listener);
    }
}
