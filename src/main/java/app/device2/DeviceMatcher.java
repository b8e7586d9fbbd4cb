package app.device2;

import android.text.TextUtils;

import com.connectsdk.device.ConnectableDevice;

import java.util.Locale;

import text.Strings;

/**
 * Utility class for matching ConnectableDevice objects.
 */
public final class DeviceMatcher {

    /**
     * Checks if device has a connected service containing a specific keyword.
     */
    public static boolean hasConnectedService(ConnectableDevice device) {
        if (device != null) {
            String connectedServiceNames = device.getConnectedServiceNames();
            if (connectedServiceNames != null) {
                return connectedServiceNames.toLowerCase()
                        .contains(Strings.decode("", ""));
            }
        }
        return false;
    }

    /**
     * Checks if device matches by manufacturer, model name or service names.
     */
    public static boolean matchesAnyIdentity(ConnectableDevice device) {
        if (device == null) return false;
        return (!TextUtils.isEmpty(device.getManufacturer()) &&
                device.getManufacturer().toLowerCase(Locale.ROOT)
                        .contains(Strings.decode("", ""))) ||
               (!TextUtils.isEmpty(device.getModelName()) &&
                device.getModelName().toLowerCase(Locale.ROOT)
                        .contains(Strings.decode("", ""))) ||
               (!TextUtils.isEmpty(device.getConnectedServiceNames()) &&
                device.getConnectedServiceNames().contains(Strings.decode("", "")));
    }

    /**
     * Checks if device matches by manufacturer, model name or one of two service name keywords.
     */
    public static boolean matchesServiceIdentity(ConnectableDevice device) {
        if (device == null) return false;
        return (!TextUtils.isEmpty(device.getManufacturer()) &&
                device.getManufacturer().toLowerCase(Locale.ROOT)
                        .contains(Strings.decode("", ""))) ||
               (!TextUtils.isEmpty(device.getModelName()) &&
                device.getModelName().toLowerCase(Locale.ROOT)
                        .contains(Strings.decode("", ""))) ||
               (!TextUtils.isEmpty(device.getConnectedServiceNames()) &&
                (device.getConnectedServiceNames().contains(Strings.decode("", "")) ||
                 device.getConnectedServiceNames().contains(Strings.decode("", ""))));
    }

    /**
     * Checks if device matches by manufacturer, model name or service names.
     */
    public static boolean matchesDeviceIdentity(ConnectableDevice device) {
        if (device == null) return false;
        return (!TextUtils.isEmpty(device.getManufacturer()) &&
                device.getManufacturer().toLowerCase(Locale.ROOT)
                        .contains(Strings.decode("", ""))) ||
               (!TextUtils.isEmpty(device.getModelName()) &&
                device.getModelName().toLowerCase(Locale.ROOT)
                        .contains(Strings.decode("", ""))) ||
               (!TextUtils.isEmpty(device.getConnectedServiceNames()) &&
                device.getConnectedServiceNames().contains(Strings.decode("", "")));
    }

    /**
     * Checks if device matches by manufacturer, model name, service names or friendly name.
     */
    public static boolean matchesDeviceOrName(ConnectableDevice device) {
        if (device == null) return false;
        return (!TextUtils.isEmpty(device.getManufacturer()) &&
                device.getManufacturer().toLowerCase(Locale.ROOT)
                        .contains(Strings.decode("", ""))) ||
               (!TextUtils.isEmpty(device.getModelName()) &&
                device.getModelName().toLowerCase(Locale.ROOT)
                        .contains(Strings.decode("", ""))) ||
               (!TextUtils.isEmpty(device.getConnectedServiceNames()) &&
                device.getConnectedServiceNames().toLowerCase(Locale.ROOT)
                        .contains(Strings.decode("", ""))) ||
               (!TextUtils.isEmpty(device.getFriendlyName()) &&
                device.getFriendlyName().toLowerCase(Locale.ROOT)
                        .contains(Strings.decode("", "")));
    }
}
