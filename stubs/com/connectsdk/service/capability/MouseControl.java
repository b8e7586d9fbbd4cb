// Stands in for Connect SDK's com.connectsdk.service.capability.MouseControl. The app only obtains it
// (getCapability), calls nothing on it, and no service here offers it.
package com.connectsdk.service.capability;

public interface MouseControl {
}
