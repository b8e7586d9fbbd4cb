// Stands in for Connect SDK's com.connectsdk.service.sessions.LaunchSession: an app or media player that a
// service started on the TV.
package com.connectsdk.service.sessions;

import com.connectsdk.core.Util;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

public class LaunchSession {
    private final String appId;
    private final DeviceService service;

    public LaunchSession(String appId, DeviceService service) {
        this.appId = appId;
        this.service = service;
    }

    public DeviceService getService() {
        return service;
    }

    /** Closes the app; a Roku has no "close app" command, so this goes Home as the SDK does. */
    public void close(ResponseListener<Object> listener) {
        if (service instanceof KeyControl) {
            ((KeyControl) service).home(listener);
        } else {
            Util.postError(listener, ServiceCommandError.notSupported());
        }
    }

    @Override
    public String toString() {
        return "LaunchSession{" + appId + "}";
    }
}
