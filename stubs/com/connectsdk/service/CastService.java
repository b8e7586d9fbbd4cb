// Stands in for Connect SDK's com.connectsdk.service.CastService (Google Cast). The app only tests for it
// (instanceof); discovery here finds Roku devices only, so no instance is ever made.
package com.connectsdk.service;

public abstract class CastService extends DeviceService {
    protected CastService(String ipAddress, int port) {
        super("Chromecast", ipAddress, port);
    }
}
