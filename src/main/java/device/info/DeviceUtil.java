/*
 * Finds the device's local IPv4 address by walking the network interfaces whose names start with
 * wlan or eth, ignoring case. It returns the first address that is IPv4, not loopback and not
 * link-local, and logs that address at debug level first. If enumeration throws, the failure is
 * logged as an error and null is returned. Null is also returned when no interface qualifies.
 */
package device.info;

import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import app.logging.Logger2;

public final class DeviceUtil {
    // Returns the first non-loopback, non-link-local IPv4 address of a wlan or eth interface.
    public static String getLocalIpAddress() {
        String result = null;
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                String name = networkInterface.getName();
                // For example, "wlan0" and "ETH1" pass this check, while "lo" or "rmnet0" are
                // skipped without their addresses being read.
                if (!TextUtils.isEmpty(name) && name.matches("(?i)(wlan|eth).*")) {
                    Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                    while (inetAddresses.hasMoreElements()) {
                        InetAddress inetAddress = inetAddresses.nextElement();
                        if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress() && (inetAddress instanceof Inet4Address)) {
                            Logger2.debug("DeviceUtil", "ip address=" + inetAddress.getHostAddress(), null);
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            }
            return result;
        } catch (SocketException e) {
            // Both exception branches log the failure and fall through to return null.
            Logger2.error("DeviceUtil", "getLocalIPAddress() failed", e);
        } catch (NullPointerException e) {
            Logger2.error("DeviceUtil", "getLocalIPAddress() failed", e);
        }
        return result;
    }
}
