/*
 * Runs one UDP broadcast discovery round for a UdpDiscoveryTask controller. It first posts a log
 * step to the UI thread, then holds a Wi-Fi multicast lock while it broadcasts the controller's
 * discoveryMessage on its port. It then reads replies for about a second. Each reply that starts
 * with the expected 12-character marker becomes a DeviceInfo and is handed to
 * controller.fetchDeviceInfo. An IOException is delivered to the listener's onError on the UI
 * thread.
 */
package app.cast;

import android.net.wifi.WifiManager;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Objects;

import app.logging.Logger2;
import text.Strings;

public final class DiscoveryTask implements Runnable {
    public final UdpDiscoveryTask controller;

    public DiscoveryTask(UdpDiscoveryTask controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        final UdpDiscoveryTask controller = this.controller;
        // Runs on the UI thread; requireNonNull there throws if the controller has no listener.
        controller.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                DeviceFoundListener callback = (DeviceFoundListener) DiscoveryTask.this.controller.listener;
                Objects.requireNonNull(callback);
                Logger2.log(Strings.text("", ""));
            }
        });
        WifiManager wifiManager = (WifiManager) controller.context.getApplicationContext()
                .getSystemService(Strings.text("", ""));
        // Without a WifiManager, no socket is opened and only the UI log step happens.
        if (wifiManager != null) {
            WifiManager.MulticastLock lock = wifiManager.createMulticastLock(Strings.text("", ""));
            lock.acquire();
            DatagramSocket socket = null;
            try {
                InetAddress broadcastAddress = InetAddress.getByName(controller.broadcastAddress);
                int port = controller.port;
                String discoveryMessage = controller.discoveryMessage;
                // The socket is created unbound so setReuseAddress can take effect before bind.
                socket = new DatagramSocket(null);
                socket.setReuseAddress(true);
                socket.setBroadcast(true);
                socket.bind(new InetSocketAddress(port));
                // Each receive blocks at most one second. If no reply arrives in that time,
                // SocketTimeoutException, an IOException, ends the loop and is reported through
                // onError.
                socket.setSoTimeout(1000);
                socket.send(new DatagramPacket(discoveryMessage.getBytes(), discoveryMessage.length(),
                        broadcastAddress, port));
                // Collect replies until one second has passed since the request was sent
                long startTime = System.currentTimeMillis();
                // The elapsed time is checked only between receives, so the round can run up to
                // about one receive timeout past the one-second mark.
                for (long now = System.currentTimeMillis(); now - startTime < 1000L; now = System.currentTimeMillis()) {
                    // A 1024-byte buffer is used; bytes beyond 1024 in a datagram are discarded.
                    DatagramPacket packet = new DatagramPacket(new byte[1024], 1024);
                    socket.receive(packet);
                    String response = new String(packet.getData(), 0, packet.getLength());
                    // The length check prevents substring from throwing on short replies; the
                    // prefix is upper-cased before it is compared.
                    if (response.length() >= 12 && response.substring(0, 12).toUpperCase().equals(Strings.text("", ""))) {
                        DeviceInfo info = new DeviceInfo(packet.getAddress().getHostAddress(), response);
                        // The device id parsed from the reply headers is the key passed to the
                        // controller.
                        controller.fetchDeviceInfo(info.deviceId, info);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                final IOException error = e;
                controller.activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        UdpDiscoveryTask.Callback callback = DiscoveryTask.this.controller.listener;
                        ((DeviceFoundListener) callback).onError(error);
                    }
                });
            } finally {
                // The socket is closed on both the success and the IOException path.
                if (socket != null) {
                    socket.close();
                }
            }
            // The lock is released only after the try block finishes, on the normal path and after
            // a caught IOException.
            lock.release();
        }
    }
}
