// Stand-in for WhisperLink's route choice: the route of a device a connection to one of its
// services goes over, the first one with an address and a plain port.
package yrz;

import java.util.Map;

import app.service.client.RouteInfo;
import app.tasks.q_2;

public final class dAJ_2 {
    private dAJ_2() {
    }

    public static RouteInfo D8(q_2 key) {
        if (key.device.routes != null) {
            for (Map.Entry<String, RouteInfo> entry : key.device.routes.entrySet()) {
                RouteInfo route = entry.getValue();
                if (route != null && route.id != null && route.isSet[0]) {
                    return route;
                }
            }
        }
        throw new IllegalArgumentException("No route to " + key.device.uuid);
    }
}
