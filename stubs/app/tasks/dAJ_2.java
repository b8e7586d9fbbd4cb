// Stand-in for the WhisperLink helpers the Fling player code calls: [ksv] this device's id (made
// once a run), [R2A] whether a found device is this one.
package app.tasks;

import java.util.UUID;

import app.service.client.RouteConfig;

public final class dAJ_2 {
    private static String localUuid;

    private dAJ_2() {
    }

    public static synchronized String ksv() {
        if (localUuid == null) {
            localUuid = UUID.randomUUID().toString();
        }
        return localUuid;
    }

    public static boolean R2A(RouteConfig device) {
        return ksv().equals(device.uuid);
    }
}
