// Stands in for Connect SDK's com.connectsdk.device.ConnectableDeviceListener (with the app's fork member
// onPairingFailed): what a ConnectableDevice reports, on the main looper.
package com.connectsdk.device;

import java.util.List;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;

public interface ConnectableDeviceListener {
    void onDeviceReady(ConnectableDevice device);

    void onDeviceDisconnected(ConnectableDevice device);

    void onPairingRequired(ConnectableDevice device, DeviceService service, DeviceService.PairingType pairingType);

    void onCapabilityUpdated(ConnectableDevice device, List<String> added, List<String> removed);

    void onConnectionFailed(ConnectableDevice device, ServiceCommandError error);

    void onPairingFailed(ConnectableDevice device, ServiceCommandError error);
}
