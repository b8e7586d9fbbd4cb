// Stands in for Connect SDK's com.connectsdk.service.WebOSTVService (LG webOS), with the app's fork member
// isConnectNoMatterPair(); discovery finds Roku devices only, so no instance is made.
package com.connectsdk.service;

public abstract class WebOSTVService extends DeviceService {
    protected boolean connectNoMatterPair;

    protected WebOSTVService(String ipAddress, int port) {
        super("webOS TV", ipAddress, port);
    }

    public boolean isConnectNoMatterPair() {
        return connectNoMatterPair;
    }
}
