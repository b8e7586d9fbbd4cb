// Stands in for Connect SDK's com.connectsdk.service.capability.PowerControl: switch the TV off.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface PowerControl {
    void powerOff(ResponseListener<Object> listener);
}
