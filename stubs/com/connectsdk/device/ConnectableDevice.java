// Stands in for Connect SDK's com.connectsdk.device.ConnectableDevice (with the app's fork members getPort,
// getManufacturer, getUuid, getServiceId, get/setPairingType): a TV with the services it speaks.
package com.connectsdk.device;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import com.connectsdk.core.Util;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;

public class ConnectableDevice {
    private final String id = UUID.randomUUID().toString();
    private String ipAddress;
    private String friendlyName;
    private String manufacturer;
    private String modelName;
    private String uuid;
    private int port;
    private DeviceService.PairingType pairingType;
    private final CopyOnWriteArrayList<DeviceService> services = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<>();

    private final DeviceService.DeviceServiceListener serviceListener = new DeviceService.DeviceServiceListener() {
        @Override
        public void onConnectionSuccess(DeviceService service) {
            if (isConnected()) {
                for (ConnectableDeviceListener l : listeners) l.onDeviceReady(ConnectableDevice.this);
            }
        }

        @Override
        public void onConnectionFailure(DeviceService service, ServiceCommandError error) {
            for (ConnectableDeviceListener l : listeners) l.onConnectionFailed(ConnectableDevice.this, error);
        }

        @Override
        public void onDisconnect(DeviceService service, ServiceCommandError error) {
            for (ConnectableDeviceListener l : listeners) l.onDeviceDisconnected(ConnectableDevice.this);
        }
    };

    public ConnectableDevice() {
    }

    public ConnectableDevice(String ipAddress, int port, String friendlyName, String manufacturer,
                             String modelName, String uuid) {
        this.ipAddress = ipAddress;
        this.port = port;
        this.friendlyName = friendlyName;
        this.manufacturer = manufacturer;
        this.modelName = modelName;
        this.uuid = uuid;
    }

    public String getId() {
        return id;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModelName() {
        return modelName;
    }

    public String getUuid() {
        return uuid;
    }

    public int getPort() {
        return port;
    }

    public void addService(DeviceService service) {
        service.setListener(serviceListener);
        services.add(service);
    }

    public DeviceService getServiceByName(String serviceName) {
        for (DeviceService service : services) {
            if (service.getServiceName().equals(serviceName)) return service;
        }
        return null;
    }

    public String getServiceId() {
        return services.isEmpty() ? null : services.get(0).getServiceName();
    }

    public String getConnectedServiceNames() {
        if (services.isEmpty()) return null;
        List<String> names = new ArrayList<>();
        for (DeviceService service : services) names.add(service.getServiceName());
        return TextUtils.join(", ", names);
    }

    public List<ConnectableDeviceListener> getListeners() {
        return listeners;
    }

    public void addListener(ConnectableDeviceListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(ConnectableDeviceListener listener) {
        listeners.remove(listener);
    }

    public DeviceService.PairingType getPairingType() {
        return pairingType;
    }

    public void setPairingType(DeviceService.PairingType pairingType) {
        this.pairingType = pairingType;
    }

    public void connect() {
        boolean started = false;
        for (DeviceService service : services) {
            if (!service.isConnected()) {
                service.connect();
                started = true;
            }
        }
        if (!started && !services.isEmpty()) {
            Util.runOnUI(() -> serviceListener.onConnectionSuccess(services.get(0)));
        }
    }

    public void disconnect() {
        for (DeviceService service : services) service.disconnect();
    }

    /** True when every service is connected (so also for a device without services, as in the SDK). */
    public boolean isConnected() {
        for (DeviceService service : services) {
            if (!service.isConnected()) return false;
        }
        return true;
    }

    public void sendPairingKey(String pairingKey) {
        for (DeviceService service : services) service.sendPairingKey(pairingKey);
    }

    public void cancelPairing() {
        for (DeviceService service : services) service.cancelPairing();
    }

    public boolean hasCapability(String capability) {
        for (DeviceService service : services) {
            if (service.hasCapability(capability)) return true;
        }
        return false;
    }

    public boolean hasAnyCapability(String... capabilities) {
        for (String capability : capabilities) {
            if (hasCapability(capability)) return true;
        }
        return false;
    }

    public <T> T getCapability(Class<T> capabilityClass) {
        for (DeviceService service : services) {
            if (capabilityClass.isInstance(service)) return capabilityClass.cast(service);
        }
        return null;
    }

    @Override
    public String toString() {
        return "ConnectableDevice{" + friendlyName + ", " + ipAddress + ":" + port + ", " + uuid + ", "
                + getConnectedServiceNames() + "}";
    }
}
