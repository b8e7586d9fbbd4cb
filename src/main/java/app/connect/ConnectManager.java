/*
 * Keeps one process-wide current DeviceSession and routes connect, launch and pairing requests to
 * it. connect picks a session class by running DeviceMatcher checks in a fixed order and then
 * starts that session. The other methods check preconditions first and report problems through the
 * caller's listener instead of throwing. refreshPairing applies only to ConnectDeviceSession and
 * works out from the device's connected services whether pairing succeeded.
 */
package app.connect;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Pair;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.WebOSTVService;

import smart.tv.remote.control.roku.base.BaseApp;

import app.cast.CastDeviceSession;
import text.Strings;
import app.device2.ConnectionListener;
import app.device2.DeviceCallback;
import app.device2.DeviceMatcher;
import app.device.DeviceMediaService;
import app.logging.Logger2;
import app.device.media.DeviceMediaBrowser;
import remote.connect.ConnectDeviceSession;
import app.ui.DispatchRunnable;
import app.device.ws.WebSocketDeviceService;

public final class ConnectManager {
    /**
     * volatile so the double-checked lock in getInstance never hands out a partly built manager.
     */
    public static volatile ConnectManager instance;
    public DeviceSession session;

    public ConnectManager() {
        Strings.decode("", "");
        Context context = BaseApp.instance;
        if (context != null) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Strings.decode("", ""));
        }
    }

    public static ConnectManager getInstance() {
        if (instance == null) {
            synchronized (ConnectManager.class) {
                if (instance == null) {
                    instance = new ConnectManager();
                }
            }
        }
        return instance;
    }

    /**
     * If the activity is null, finishing or destroyed, the session is not replaced, so the code
     * below reconnects whatever session was set last, if any.
     */
    public void connect(Activity activity, ConnectableDevice device, boolean pinRequired, DeviceCallback listener) {
        Logger2.debug(Strings.decode("", ""));
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            Logger2.debug(Strings.decode("", ""));
            this.postToUi(activity);
            if (device == null) {
                this.session = null;
            } else if (DeviceMatcher.matchesAnyIdentity(device)) {
                Logger2.debug(Strings.decode("", ""));
                this.session = new WebSocketDeviceService(activity, device);
            } else if (DeviceMatcher.matchesDeviceOrName(device)) {
                Logger2.debug(Strings.decode("", ""));
                this.session = new DeviceMediaBrowser(activity, device);
            } else if (DeviceMatcher.matchesDeviceIdentity(device)) {
                Logger2.debug(Strings.decode("", ""));
                this.session = new DeviceMediaService(activity, device);
            } else if (DeviceMatcher.hasConnectedService(device)) {
                Logger2.debug(Strings.decode("", ""));
                this.session = new CastDeviceSession(activity, device);
            } else {
                Logger2.debug(Strings.decode("", ""));
                this.session = new ConnectDeviceSession(activity, device);
            }
        }
        // A null device clears the session above, so it reaches this branch and the listener gets
        // a status message instead of a connect attempt.
        if (this.session == null) {
            if (listener != null) {
                listener.onStatus(Strings.decode("", ""));
            }
            return;
        }
        this.session.connect(listener, pinRequired);
    }

    public boolean isConnected() {
        return this.session != null && this.session.isConnected();
    }

    public void launchApp(String str, ConnectionListener connectionListener) {
        // Checks run in order: a missing session is reported before a null app id, and either
        // failure skips launchApp.
        if (this.session == null) {
            if (connectionListener != null) {
                connectionListener.onError(Strings.decode("", ""));
            }
        } else if (str == null) {
            if (connectionListener != null) {
                connectionListener.onError(Strings.decode("", ""));
            }
        } else {
            this.session.launchApp(str, connectionListener);
        }
    }

    public void postToUi(Activity activity) {
        if (activity != null) {
            // The argument 1 selects which action DispatchRunnable runs on the UI thread.
            activity.runOnUiThread(new DispatchRunnable(this, 1));
        }
    }

    public void refreshPairing() {
        DeviceSession current = session;
        // Other session types have no pairing state to refresh, so the call returns silently.
        if (!(current instanceof ConnectDeviceSession)) {
            return;
        }
        ConnectDeviceSession deviceSession = (ConnectDeviceSession) current;
        if (deviceSession.device != null) {
            Pair<Boolean, String> result;
            String serviceNames = deviceSession.device.getConnectedServiceNames();
            if (TextUtils.isEmpty(serviceNames)) {
                result = new Pair<>(false, Strings.decode("", ""));
            } else if (!serviceNames.contains(Strings.decode("", ""))
                    && !serviceNames.contains(Strings.decode("", ""))) {
                result = new Pair<>(false, Strings.decode("", ""));
            } else {
                DeviceService service = deviceSession.device.getServiceByName(Strings.decode("", ""));
                // A WebOSTVService that is not connected reports failure, with one of two messages
                // depending on isConnectNoMatterPair.
                if (service instanceof WebOSTVService && !service.isConnected()) {
                    if (((WebOSTVService) service).isConnectNoMatterPair()) {
                        result = new Pair<>(false, Strings.decode("", ""));
                    } else {
                        result = new Pair<>(false, Strings.decode("", ""));
                    }
                } else if (service instanceof WebOSTVService) {
                    // Only this branch, a connected WebOSTVService, sets the success flag; every
                    // other path reaches the failure handling below with its message.
                    result = new Pair<>(true, Strings.decode("", ""));
                } else {
                    DeviceService otherService = deviceSession.device.getServiceByName(Strings.decode("", ""));
                    if (otherService != null && otherService.isConnected()) {
                        result = new Pair<>(false, Strings.decode("", ""));
                    } else {
                        result = new Pair<>(false, Strings.decode("", ""));
                    }
                }
            }

            if (!result.first) {
                if (deviceSession.listener != null) {
                    deviceSession.listener.onStatus(result.second);
                }
            } else {
                if (deviceSession.listener != null) {
                    // On success, a connected device is reported through onDeviceRemoved, which
                    // ConnectListener turns into a capability report, and then the session
                    // refreshes its capabilities.
                    if (deviceSession.device.isConnected()) {
                        deviceSession.listener.onDeviceRemoved(deviceSession.device);
                        deviceSession.refreshCapabilities();
                    } else {
                        deviceSession.listener.onStatus(Strings.decode("", ""));

                    }
                }
            }
        }
    }


    /**
     * Guards are checked in order: no session, session not connected, null pin; only when all
     * three pass is the pin sent to the session.
     */
    public void pairDevice(String str, ConnectionListener connectionListener) {
        if (this.session == null) {
            if (connectionListener != null) {
                connectionListener.onError(Strings.decode("", ""));
            }
        } else if (!this.session.isConnected()) {
            if (connectionListener != null) {
                connectionListener.onError(Strings.decode("", ""));
            }
        } else if (str == null) {
            if (connectionListener != null) {
                connectionListener.onError(Strings.decode("", ""));
            }
        } else {
            this.session.pairDevice(str, connectionListener);
        }
    }
}
