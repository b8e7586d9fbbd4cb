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

    /** A TV with the player built in (e.g. a Roku TV): its model name or friendly name says TV. */
    public static boolean isTvType(ConnectableDevice device) {
        return describes(device, "tv");
    }

    public static boolean isStickType(ConnectableDevice device) {
        return describes(device, "stick");
    }

    public static boolean isBoxType(ConnectableDevice device) {
        return describes(device, "box");
    }

    /** Another streaming player (Roku's Express, Ultra and the like, or a device called a player). */
    public static boolean isPlayerType(ConnectableDevice device) {
        return describes(device, "player") || describes(device, "roku");
    }

    /** A device this remote drives (the Roku test of the connect path); the search list shows these first. */
    public static boolean isPreferredType(ConnectableDevice device) {
        return matchesDeviceIdentity(device);
    }

    private static boolean describes(ConnectableDevice device, String word) {
        if (device == null) return false;
        String model = device.getModelName();
        String name = device.getFriendlyName();
        return (!TextUtils.isEmpty(model) && model.toLowerCase(Locale.ROOT).contains(word))
                || (!TextUtils.isEmpty(name) && name.toLowerCase(Locale.ROOT).contains(word));
    }
}
