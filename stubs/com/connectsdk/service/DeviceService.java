// Stands in for Connect SDK's com.connectsdk.service.DeviceService: one protocol a TV speaks, owned by a ConnectableDevice.
package com.connectsdk.service;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.connectsdk.service.command.ServiceCommandError;

public abstract class DeviceService {
    public enum PairingType {
        NONE, FIRST_SCREEN, PIN_CODE, MIXED
    }

    public interface DeviceServiceListener {
        void onConnectionSuccess(DeviceService service);

        void onConnectionFailure(DeviceService service, ServiceCommandError error);

        void onDisconnect(DeviceService service, ServiceCommandError error);
    }

    private static final Pattern ANY = Pattern.compile(".+(?=\\.Any)");

    protected final String serviceName;
    protected final String ipAddress;
    protected final int port;
    protected final List<String> capabilities = new ArrayList<>();
    protected volatile boolean connected;
    protected DeviceServiceListener listener;

    protected DeviceService(String serviceName, String ipAddress, int port) {
        this.serviceName = serviceName;
        this.ipAddress = ipAddress;
        this.port = port;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setListener(DeviceServiceListener listener) {
        this.listener = listener;
    }

    public boolean isConnected() {
        return connected;
    }

    public abstract void connect();

    public abstract void disconnect();

    /** Services that need no pairing ignore the key. */
    public void sendPairingKey(String pairingKey) {
    }

    public void cancelPairing() {
    }

    /** "X.Any" matches any capability of group X, as in the SDK. */
    public boolean hasCapability(String capability) {
        Matcher any = ANY.matcher(capability);
        if (any.find()) {
            for (String item : capabilities) {
                if (item.startsWith(any.group())) return true;
            }
            return false;
        }
        return capabilities.contains(capability);
    }
}
