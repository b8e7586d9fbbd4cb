// WhisperLink's device helpers: short texts of devices and callbacks for the log, this device, and
// which services a device may reach.
package app.tasks;

import android.text.TextUtils;

import app.discovery.Dispatcher;
import app.service.client.ChannelType;
import app.service.client.DiscoveryFilter;
import app.service.client.RouteConfig;
import core.PlatformImpl;
import platform.GenericPlatform;

public final class FilterDescriber {
    private FilterDescriber() {
    }

    public static String describe(DiscoveryFilter callback) {
        if (callback == null) {
            return "null";
        }
        return (callback.route == null ? null : callback.route.uuid) + ":"
                + (callback.callbackService == null ? null : callback.callbackService.id);
    }

    public static String describeCallback(DiscoveryFilter callback) {
        return describe(callback);
    }

    public static String describeFilter(DiscoveryFilter callback) {
        return describe(callback);
    }

    /** This device as the running platform describes it, or null before the platform is made. */
    public static RouteConfig getLocalDevice() {
        PlatformImpl platform = PlatformImpl.getInstance();
        return platform == null || platform.platform == null ? null : ((GenericPlatform) platform.platform).localDevice;
    }

    public static String describe(RouteConfig device) {
        return device == null ? "null" : device.name + "(" + device.uuid + ")";
    }

    public static String getLocalDeviceName() {
        RouteConfig local = getLocalDevice();
        return local == null ? null : local.uuid;
    }

    public static boolean isLocalDevice(RouteConfig device) {
        RouteConfig local = getLocalDevice();
        return device != null && local != null && TextUtils.equals(device.uuid, local.uuid);
    }

    /** Services of the registrar itself are not offered to other devices. */
    public static boolean isExcludedService(String serviceId) {
        return TextUtils.equals(serviceId, Dispatcher.REGISTRAR_SERVICE.id);
    }

    /** The access level [device] has to services of [local]: 0 for this device, 1 for others. */
    public static int getPriority(RouteConfig device, RouteConfig local) {
        return device != null && local != null && TextUtils.equals(device.uuid, local.uuid) ? 0 : 1;
    }

    public static boolean isServiceAllowed(ChannelType service, int priority) {
        return service.filter == null || service.filter.ordinal() >= priority;
    }

    public static RouteConfig localDevice() {
        return getLocalDevice();
    }

    public static ChannelType localService() {
        ChannelType service = new ChannelType();
        service.id = "amzn.dmgr";
        return service;
    }

    public static boolean isLocal(RouteConfig device) {
        return isLocalDevice(device);
    }

    /** The access level [remote] has to this device's services. */
    public static int mergeRoutes(RouteConfig remote, RouteConfig local) {
        return getPriority(remote, local);
    }

    public static boolean canAccess(ChannelType service, int priority) {
        return isServiceAllowed(service, priority);
    }
}
