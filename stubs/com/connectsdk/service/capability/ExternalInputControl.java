// Stands in for Connect SDK's com.connectsdk.service.capability.ExternalInputControl: the TV's input
// picker. No service here offers it, so getCapability(ExternalInputControl.class) is null.
package com.connectsdk.service.capability;

public interface ExternalInputControl {
    void launchInputPicker(Launcher.AppLaunchListener listener);
}
