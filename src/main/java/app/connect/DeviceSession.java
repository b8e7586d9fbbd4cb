/*
 * Abstract base for the session types that ConnectManager.connect chooses from. It defines the
 * operations the manager and listeners call (connect, launch, pairing, capability queries,
 * teardown) and holds the device plus a replaceable listener that receives session events.
 */
package app.connect;

import android.content.Context;

import com.connectsdk.device.ConnectableDevice;

import java.util.HashMap;
import java.util.List;

import app.device2.ConnectionListener;
import app.device2.DeviceCallback;
import app.device2.ResultCallback;
import app.device.MediaInfo2;

public abstract class DeviceSession {

    public final Context appContext;
    /**
     * Public and mutable so ConnectRequest can point an existing session at a new listener without
     * reconnecting.
     */
    public DeviceCallback listener;
    public ConnectableDevice device;

    public DeviceSession(Context appContext, ConnectableDevice device) {
        // Keeps the application context rather than the given one, so a session does not hold on
        // to an activity; the argument must be non-null.
        this.appContext = appContext.getApplicationContext();
        this.device = device;
    }

    public abstract void connect(DeviceCallback callback, boolean isPinRequired) ;
    public abstract void launchApp(String appId, ConnectionListener callback) ;
    public abstract void fetchDevices(ResultCallback<List<DeviceInfo>> listener) ;
    public abstract void subscribe(DeviceInfo deviceinfo) ;
    public abstract void disconnect() ;
    public abstract void stopApp(String appName) ;
    public abstract void reset() ;
    public abstract boolean isConnected() ;
    public abstract HashMap<String, Boolean> getCapabilities();
    public abstract void fetchServices(ResultCallback<MediaInfo2> callback) ;
    public abstract void pairDevice(String pin, ConnectionListener callback) ;
}
