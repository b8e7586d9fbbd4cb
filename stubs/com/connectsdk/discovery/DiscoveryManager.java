// Stands in for Connect SDK's com.connectsdk.discovery.DiscoveryManager: finds Roku devices by SSDP, sent every
// 10 s to the system properties connectsdk.ssdp.host/port (default the SSDP group); unheard for 60 s = removed.
package com.connectsdk.discovery;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.RokuService;
import com.connectsdk.service.command.ServiceCommandError;

public class DiscoveryManager {
    public enum PairingLevel {
        OFF, ON
    }

    public static final String HOST_PROPERTY = "connectsdk.ssdp.host";
    public static final String PORT_PROPERTY = "connectsdk.ssdp.port";
    private static final String TAG = "DiscoveryManager";
    private static final int RESCAN_MS = 10000;
    private static final int TIMEOUT_MS = 60000;

    private static DiscoveryManager instance;

    private final Context context;
    private final CopyOnWriteArrayList<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, String> searchTargets = new ConcurrentHashMap<>();
    private final Map<String, ConnectableDevice> devices = new ConcurrentHashMap<>();
    private final Map<String, Long> lastSeen = new ConcurrentHashMap<>();
    private final Map<String, Boolean> pending = new ConcurrentHashMap<>();
    private PairingLevel pairingLevel = PairingLevel.OFF;
    private Thread searchThread;
    private volatile DatagramSocket socket;
    private volatile long nextSearch;

    private DiscoveryManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized void init(Context context) {
        if (instance != null) instance.onDestroy();
        instance = new DiscoveryManager(context);
    }

    public static synchronized DiscoveryManager getInstance() {
        return instance;
    }

    public void registerDefaultDeviceTypes() {
        searchTargets.put("roku:ecp", RokuService.ID);
    }

    public void setPairingLevel(PairingLevel pairingLevel) {
        this.pairingLevel = pairingLevel;
    }

    public void addListener(DiscoveryManagerListener listener) {
        if (listeners.contains(listener)) return;
        listeners.add(listener);
        for (ConnectableDevice device : devices.values()) {
            Util.runOnUI(() -> listener.onDeviceAdded(this, device));
        }
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    public synchronized void start() {
        if (searchThread != null) return;
        if (searchTargets.isEmpty()) registerDefaultDeviceTypes();
        String host = System.getProperty(HOST_PROPERTY, "239.255.255.250");
        int port = Integer.getInteger(PORT_PROPERTY, 1900);
        nextSearch = 0;
        searchThread = new Thread(() -> search(host, port), "SSDP discovery");
        searchThread.setDaemon(true);
        searchThread.start();
    }

    public void rescan() {
        nextSearch = 0;
    }

    public synchronized void stop() {
        if (searchThread == null) return;
        searchThread.interrupt();
        searchThread = null;
        DatagramSocket s = socket;
        if (s != null) s.close();
    }

    public void onDestroy() {
        stop();
        listeners.clear();
        devices.clear();
        lastSeen.clear();
    }

    private void search(String host, int port) {
        WifiManager.MulticastLock lock = null;
        try (DatagramSocket s = new DatagramSocket()) {
            socket = s;
            InetAddress target = InetAddress.getByName(host);
            if (target.isMulticastAddress()) lock = acquireMulticastLock();
            s.setSoTimeout(1000);
            byte[] buffer = new byte[8192];
            while (!Thread.currentThread().isInterrupted()) {
                long now = System.currentTimeMillis();
                if (now >= nextSearch) {
                    nextSearch = now + RESCAN_MS;
                    for (String st : searchTargets.keySet()) {
                        byte[] msg = ("M-SEARCH * HTTP/1.1\r\nHOST: " + host + ":" + port + "\r\nMAN: \"ssdp:discover\"\r\n"
                                + "MX: 3\r\nST: " + st + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII);
                        s.send(new DatagramPacket(msg, msg.length, target, port));
                    }
                    removeLost(now);
                }
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    s.receive(packet);
                } catch (SocketTimeoutException e) {
                    continue;
                }
                onAnswer(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            if (!Thread.currentThread().isInterrupted()) {
                Log.w(TAG, "SSDP search to " + host + ":" + port + " failed: " + e);
                ServiceCommandError error = new ServiceCommandError(String.valueOf(e));
                for (DiscoveryManagerListener l : listeners) Util.runOnUI(() -> l.onDiscoveryFailed(this, error));
            }
        } finally {
            socket = null;
            if (lock != null && lock.isHeld()) lock.release();
        }
    }

    private WifiManager.MulticastLock acquireMulticastLock() {
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiManager.MulticastLock lock = wifi.createMulticastLock("Connect SDK");
            lock.setReferenceCounted(false);
            lock.acquire();
            return lock;
        } catch (RuntimeException e) {
            Log.w(TAG, "no multicast lock: " + e);
            return null;
        }
    }

    private void onAnswer(String message) {
        String[] lines = message.split("\r?\n");
        if (lines.length == 0 || !lines[0].startsWith("HTTP/1.1 200")) return;
        Map<String, String> headers = new HashMap<>();
        for (String line : lines) {
            int colon = line.indexOf(':');
            if (colon > 0) headers.put(line.substring(0, colon).trim().toUpperCase(Locale.ROOT), line.substring(colon + 1).trim());
        }
        String serviceId = searchTargets.get(String.valueOf(headers.get("ST")));
        String location = headers.get("LOCATION");
        if (serviceId == null || location == null) return;
        String usn = headers.containsKey("USN") ? headers.get("USN") : location;
        lastSeen.put(usn, System.currentTimeMillis());
        ConnectableDevice known = devices.get(usn);
        if (known != null) {
            String ip = hostOf(location);
            if (ip != null && !ip.equals(known.getIpAddress())) {
                known.setIpAddress(ip);
                for (DiscoveryManagerListener l : listeners) Util.runOnUI(() -> l.onDeviceUpdated(this, known));
            }
        } else if (pending.putIfAbsent(usn, true) == null) {
            Thread fetch = new Thread(() -> {
                try {
                    ConnectableDevice device = describe(location, serviceId);
                    devices.put(usn, device);
                    for (DiscoveryManagerListener l : listeners) Util.runOnUI(() -> l.onDeviceAdded(this, device));
                } catch (Exception e) {
                    Log.w(TAG, "device description " + location + ": " + e);
                } finally {
                    pending.remove(usn);
                }
            }, "SSDP description");
            fetch.setDaemon(true);
            fetch.start();
        }
    }

    private void removeLost(long now) {
        for (Map.Entry<String, Long> entry : lastSeen.entrySet()) {
            if (now - entry.getValue() < TIMEOUT_MS) continue;
            lastSeen.remove(entry.getKey());
            ConnectableDevice lost = devices.remove(entry.getKey());
            if (lost != null) {
                for (DiscoveryManagerListener l : listeners) Util.runOnUI(() -> l.onDeviceRemoved(this, lost));
            }
        }
    }

    private static String hostOf(String location) {
        try {
            return new URL(location).getHost();
        } catch (Exception e) {
            return null;
        }
    }

    /** GET of the LOCATION description; the first friendlyName, manufacturer, ... of it are the root device's. */
    private static ConnectableDevice describe(String location, String serviceId) throws Exception {
        URL url = new URL(location);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        Map<String, String> fields = new HashMap<>();
        try {
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (InputStream in = connection.getInputStream()) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, null);
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG && parser.getDepth() <= 3 && !fields.containsKey(parser.getName())) {
                        String name = parser.getName();
                        if (name.matches("friendlyName|manufacturer|modelName|serialNumber|UDN")) {
                            fields.put(name, parser.nextText().trim());
                        }
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
        String udn = fields.get("UDN");
        String uuid = udn != null ? udn.replaceFirst("^uuid:", "") : fields.get("serialNumber");
        int port = url.getPort() != -1 ? url.getPort() : url.getDefaultPort();
        ConnectableDevice device = new ConnectableDevice(url.getHost(), port, fields.get("friendlyName"),
                fields.get("manufacturer"), fields.get("modelName"), uuid);
        if (RokuService.ID.equals(serviceId)) device.addService(new RokuService(url.getHost(), port));
        return device;
    }
}
