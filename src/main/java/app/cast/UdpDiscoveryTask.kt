/*
 * Searches the local network for devices in the background by sending one UDP datagram to a group
 * address on port 1900 and listening for replies for about one second. Each reply whose first 12
 * characters, upper-cased, equal the expected header becomes a DeviceInfo, and fetchDeviceInfo
 * then downloads the description at its id over HTTP and parses it. Parsed devices are reported to
 * DeviceFoundListener and collected in foundDevices. ReadyNotifier runs on the UI thread at start
 * and ErrorNotifier after a socket error, and a Wi-Fi multicast lock is held while the socket is
 * in use.
 */
package app.cast

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.wifi.WifiManager
import android.os.AsyncTask
import text.FieldAppender as StringConcat
import text.Strings
import app.cast.ReadyNotifier as StartNotifier
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.URL
import java.util.HashSet
import java.util.Locale

/**
 * AsyncTask, který hledá zařízení v místní síti přes UDP a načítá jejich popis.
 */
@SuppressLint("StaticFieldLeak")
@Suppress("deprecation")
class UdpDiscoveryTask(@JvmField val activity: Activity, @JvmField val listener: app.cast.DeviceFoundListener) : AsyncTask<Activity, Any, Any>() {

    @JvmField val context: Context = activity.applicationContext
    @JvmField val discoveryMessage = Strings.decode("", "")

    @JvmField val broadcastAddress = Strings.decode("", "")

    /**
     * Used both as the destination port and as the local port the socket binds to, so replies sent
     * to that port are received as well.
     */
    @JvmField val port = 1900
    /**
     * A HashSet, so whether a repeated device is stored twice depends on DeviceInfo equality; the
     * listener is called before the add, for every successful fetch.
     */
    val foundDevices = HashSet<app.cast.DeviceInfo>()

    companion object {
        init {
            Strings.decode("", "")
            Strings.decode("", "")
        }
    }

    interface Callback {
    }

    /**
     * The params are ignored and the result is always null; when no WifiManager is available
     * nothing is sent.
     */
    override fun doInBackground(vararg params: Activity): Any? {
        activity.runOnUiThread(StartNotifier(this))
        val wifiManager = context.applicationContext.getSystemService(Strings.decode("", ""))
                as WifiManager?

        wifiManager?.let {
                val lock = it.createMulticastLock(Strings.decode("", ""))
                lock.acquire()
                var udpSocket: DatagramSocket? = null
            try {
                    val group = InetAddress.getByName(broadcastAddress)
                    val message = discoveryMessage.toByteArray()
                    val packet = DatagramPacket(message, discoveryMessage.length, group, port)

                    // Created unbound so that address reuse and broadcast can be set before bind;
                    // reuse set after binding would not apply.
                    udpSocket = DatagramSocket(null)
                    udpSocket.reuseAddress = true
                    udpSocket.broadcast = true
                    udpSocket.bind(InetSocketAddress(port))
                    // Each receive waits at most one second; on a quiet network the timeout
                    // surfaces as an IOException, ends the loop and reports an error through
                    // ErrorNotifier.
                    udpSocket.soTimeout = 1000
                    udpSocket.send(packet)

                    val startTime = System.currentTimeMillis()
                    var endTime = System.currentTimeMillis()
                    // The window is measured from just after sending, and fetches run inside the
                    // loop with their own 5-second timeouts, so one slow fetch can use up the
                    // whole window and stop further replies being read.
                    while ((endTime - startTime) < 1000) {
                        // A fresh buffer per reply; datagrams longer than 1024 bytes are cut to
                        // that size.
                        val buf = ByteArray(1024)
                        val receivePacket = DatagramPacket(buf, buf.size)
                        udpSocket.receive(receivePacket)
                        val responseString = String(receivePacket.data, 0, receivePacket.length)
                        // The length check keeps substring from throwing on replies shorter than
                        // 12 characters.
                        if (responseString.length >= 12 &&
                            responseString.substring(0, 12).uppercase(Locale.getDefault()) == Strings.decode("", "")) {
                            val deviceAddress = receivePacket.address.hostAddress
                            val udpDeviceInfo = app.cast.DeviceInfo(deviceAddress, responseString)
                            fetchDeviceInfo(udpDeviceInfo.deviceId, udpDeviceInfo)
                        }
                        endTime = System.currentTimeMillis()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    activity.runOnUiThread(ErrorNotifier(this, e))
                } finally {
                    udpSocket?.close()
                }
                lock.release()
            }
        return null
    }

    /**
     * Only a 200 response is parsed; readLine drops line breaks, so the description is joined into
     * one line, and any connection or read exception is printed and swallowed, leaving the device
     * unreported.
     */
    fun fetchDeviceInfo(location: String, deviceInfo: app.cast.DeviceInfo) {
        val fullLocation = StringConcat.builder("", "").append(Strings.decode("", "")).append(location).toString()
        Strings.decode("", "")
        Strings.decode("", "")
        val deviceText = Strings.decode("", "") + deviceInfo.toString()
        Strings.decode("", "")
        try {
            val url = URL(location)
            val urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.requestMethod = Strings.decode("", "")
            urlConnection.readTimeout = 5000
            urlConnection.connectTimeout = 5000
            urlConnection.connect()
            if (urlConnection.responseCode == 200) {
                val inputStream = urlConnection.inputStream
                val reader = BufferedReader(InputStreamReader(inputStream))
                val responseStrBuilder = StringBuilder()
                var streamReader: String?

                while (reader.readLine().also { streamReader = it } != null) {
                    responseStrBuilder.append(streamReader)
                }

                val xmlResponse = responseStrBuilder.toString()
                Strings.decode("", "")
                val responseText = Strings.decode("", "") + xmlResponse
                Strings.decode("", "")
                deviceInfo.parseXml(xmlResponse)
                listener.onDeviceFound(deviceInfo)
                foundDevices.add(deviceInfo)
                inputStream.close()
            }
        } catch (e: ProtocolException) {
            e.printStackTrace()
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
