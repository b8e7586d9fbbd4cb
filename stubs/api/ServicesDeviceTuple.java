// WhisperLink's DeviceServices pair exchanged between devices: a device and its services.
package api;

import java.util.List;

import app.service.client.ChannelType;
import app.service.client.RouteConfig;

public final class ServicesDeviceTuple {
    public final RouteConfig device;
    public final List<ChannelType> services;

    public ServicesDeviceTuple(RouteConfig device, List<ChannelType> services) {
        this.device = device;
        this.services = services;
    }

    public String toString() {
        return "DeviceServices(" + (device == null ? null : device.uuid) + ", " + services + ")";
    }
}
