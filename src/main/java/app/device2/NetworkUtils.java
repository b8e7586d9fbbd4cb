/*
 * Finds a local IP address for the device, reads the current Wi-Fi network name, and checks for an
 * active network interface. getLocalIpAddress first calls isWifiConnected. When Wi-Fi is down and
 * an access point reports as enabled, it scans network interfaces in two passes, the second
 * filtered through addressPattern. In every other case it converts the integer address in the
 * Wi-Fi connection info into an InetAddress. All methods are static, and no state is kept beyond
 * the compiled pattern.
 */
package app.device2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import androidx.core.content.ContextCompat;
import text.Strings;

public final class NetworkUtils {

    /**
     * Compiled once at class load; the fallback interface scan requires each address string to
     * match it in full (matches, not find).
     */
    final public static Pattern addressPattern = Pattern.compile(Strings.decode("", ""));

    /**
     * Returns null when no address can be found; the declared UnknownHostException comes from the
     * getByName and getByAddress calls that end each path.
     */
    static public InetAddress getLocalIpAddress(Context context) throws UnknownHostException {
        // When Wi-Fi is connected, the code skips straight to the WifiInfo path below; the
        // access-point search runs only when this is false.
        final boolean isWiFi = isWifiConnected(context);

        // Without a Wi-Fi connection, look for the address of an enabled access point
        if (!isWiFi) {
            WifiManager wMgr = (WifiManager) context.getApplicationContext().getSystemService(Strings.decode("", ""));

            // The access point state is read via reflection
            boolean tetheringAvailable = false;
            try {
                // Looks up a declared no-argument method by decoded name; any failure, including a
                // missing method or a null result being unboxed, is swallowed and leaves
                // tetheringAvailable false, so the Wi-Fi info path runs instead.
                Method methodIsWifiApEnabled = wMgr.getClass().getDeclaredMethod(Strings.decode("", ""));
                methodIsWifiApEnabled.setAccessible(true);
                tetheringAvailable = (Boolean) methodIsWifiApEnabled.invoke(wMgr);
            }
            catch (Throwable e) {
            }

            // if the access point is enabled, obtain the local address from its interfaces
            if (tetheringAvailable) {
                // Collects IPv4 candidates from interfaces whose names contain either decoded
                // fragment; it is set back to null when nothing is found or the scan throws, which
                // triggers the broader second pass.
                List<String> possibleAddresses = null;
                try {
                    possibleAddresses = new ArrayList<String>();
                    // getNetworkInterfaces may return null when there are no interfaces, and the
                    // loop condition treats that as an empty scan.
                    Enumeration<NetworkInterface> netInterfaces = NetworkInterface.getNetworkInterfaces();
                    while (netInterfaces != null && netInterfaces.hasMoreElements()) {
                        NetworkInterface netInterface = netInterfaces.nextElement();
                        if (netInterface.getName().contains(Strings.decode("", "")) ||
                                netInterface.getName().contains(Strings.decode("", ""))) {
                            Enumeration<InetAddress> interfaceAddresses = netInterface.getInetAddresses();
                            while (interfaceAddresses.hasMoreElements()) {
                                InetAddress inetAddress = interfaceAddresses.nextElement();
                                if (!inetAddress.isLoopbackAddress()) {
                                    if (inetAddress.getAddress().length == 4) {
                                        // Only IPv4 addresses are supported
                                        possibleAddresses.add(inetAddress.getHostAddress());
                                    }
                                }
                            }
                        }
                    }
                    if (possibleAddresses.isEmpty()) {
                        possibleAddresses = null;
                    }
                }
                catch (SocketException ex) {
                    possibleAddresses = null;
                    Log.e(Strings.decode("", ""), ex.toString());
                }

                String address = null;
                if (possibleAddresses != null && possibleAddresses.size() != 0) {
                    // The first candidate in enumeration order wins; for example, with two
                    // matching interfaces each holding one IPv4 address, the one listed first is
                    // returned.
                    address = possibleAddresses.get(0);
                }

                // The second pass is reached only when the first found nothing; a SocketException
                // here is swallowed and leaves address null.
                if (address == null) {
                    try {
                        final Enumeration<NetworkInterface> netInterfaces = NetworkInterface.getNetworkInterfaces();
                        // The labelled while loop is the body of this if, so a null enumeration
                        // skips the scan entirely.
                        if (netInterfaces != null)
                        interfaceLoop:
                        while (netInterfaces.hasMoreElements()) {
                            final NetworkInterface netInterface = netInterfaces.nextElement();
                            final String nifName = netInterface.getName();
                            final Enumeration<InetAddress> addresses =
                                    netInterface.getInetAddresses();
                            while (addresses.hasMoreElements()) {
                                final InetAddress inetAddr = addresses.nextElement();
                                final String inetAddrStr = inetAddr.getHostAddress();
                                if (addressPattern.matcher(inetAddrStr).matches() &&
                                        !inetAddr.isLinkLocalAddress() &&
                                        !inetAddr.isLoopbackAddress()) {
                                    // strongly prefer a matching interface name
                                    if (nifName.toLowerCase(Locale.US).contains(Strings.decode("", ""))) {
                                        address = inetAddr.getHostAddress();
                                        // Breaking to the label exits the outer interface loop
                                        // too, so later interfaces cannot overwrite this address.
                                        break interfaceLoop;
                                    }
                                    // otherwise keep the last matching address
                                    address = inetAddr.getHostAddress();
                                }
                            }
                        }
                    }
                    catch (SocketException ignored) {}
                }

                if (address != null) {
                    // address is a numeric literal from getHostAddress, so getByName only parses
                    // it and does no name lookup.
                    return InetAddress.getByName(address);
                }
                // With the access point on but no usable address found, null is returned without
                // trying the Wi-Fi info path.
                return null;
            }
        }

        // Reached when Wi-Fi is connected, or when the access-point check returned false or
        // failed.
        final WifiManager wifiMgr = (WifiManager) context.getSystemService(Strings.decode("", ""));
        final WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        if (wifiInfo == null) {
            return null;
        }

        // Obtain the IP address.
        final int ipAddress = wifiInfo.getIpAddress();
        if (ipAddress == 0) {
            return null;
        }

        // The address is stored with its lowest byte first
        final byte[] ipBytes = new byte[]{
                (byte) (ipAddress & 0xff),
                (byte) (ipAddress >> 8 & 0xff),
                (byte) (ipAddress >> 16 & 0xff),
                (byte) (ipAddress >> 24 & 0xff)
        };

        return InetAddress.getByAddress(ipBytes);
    }

    /**
     * Quick utility method for checking the current WiFi connection
     */
    public static boolean isWifiConnected(Context context) {
        // A null context, a missing ConnectivityManager, or no Wi-Fi NetworkInfo all give false.
        if (context == null) {
            return false;
        }
        ConnectivityManager conn = (ConnectivityManager) context.getApplicationContext().getSystemService(Strings.decode("", ""));
        if (conn == null) {
            return false;
        }
        // Only the Wi-Fi network type is queried, so a mobile-data connection on its own reports
        // false.
        NetworkInfo wifi = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifi != null && wifi.isConnected();
    }

    /**
     * Returns the SSID of the current Wi-Fi network, or an empty string.
     */
    public static String getWifiSsid(FragmentActivity context) {
        // Any exception, such as a null service or null connection info, is caught and yields an
        // empty string.
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Strings.decode("", ""));
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String ssid = wifiInfo.getSSID();
            // A non-empty SSID that lacks the first decoded substring has every occurrence of the
            // second decoded substring removed; otherwise the configured-network lookup runs.
            if (!TextUtils.isEmpty(ssid) && !ssid.contains(Strings.decode("", ""))) {
                ssid = ssid.replace(Strings.decode("", ""), "");
            } else {
                // Fall back to the configured network with the current network id
                int id = wifiInfo.getNetworkId();
                // If the decoded permission is not granted, the configured networks are not read
                // and an empty string is returned.
                if (ContextCompat.checkSelfPermission(context, Strings.decode("", "")) !=
                        PackageManager.PERMISSION_GRANTED) {
                    return "";
                }
                // Every configured network is scanned: if several share the id, the last one's
                // SSID is kept, and with no match ssid keeps its earlier value.
                for (WifiConfiguration config : wifiManager.getConfiguredNetworks()) {
                    if (config.networkId == id) {
                        ssid = config.SSID;
                    }
                }
                // Same test as before; a value that is still empty, or still contains the first
                // decoded substring, gives an empty string.
                if (!TextUtils.isEmpty(ssid) && !ssid.contains(Strings.decode("", ""))) {
                    ssid = ssid.replace(Strings.decode("", ""), "");
                } else {
                    return "";
                }
            }
            return ssid;
        } catch (Exception ignore) {
            return "";
        }
    }

    /**
     * Checks whether one of the listed network interfaces is up and has at least one address.
     */
    public static boolean hasActiveInterface() {
        try {
            // A null enumeration means there are no interfaces, so the result is false.
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            if (en == null) {
                return false;
            }
            List<NetworkInterface> interfaces = Collections.list(en);
            for (NetworkInterface ni : interfaces) {
                // Only interfaces that are up and have at least one address are compared by exact
                // name against three decoded names; the first match returns true.
                if (!ni.isUp()) continue;
                if (ni.getInterfaceAddresses().size() == 0) continue;
                if (Strings.decode("", "").equals(ni.getName())
                        || Strings.decode("", "").equals(ni.getName())
                        || Strings.decode("", "").equals(ni.getName())) {
                    return true;
                }
            }
        } catch (SocketException | NullPointerException ex) {
            ex.printStackTrace();
        }
        // Also reached after a SocketException or NullPointerException during the scan, once the
        // stack trace has been printed.
        return false;
    }

}
