/*
 * Turns a matching broadcast into a callback that carries the device's Wi-Fi IP address and
 * whether the active network is Wi-Fi. onReceive compares the intent action with a decoded string
 * and asks ConnectivityManager for the active network. It then reads the connection IP from
 * WifiManager, formats it octet by octet, and passes both results to the listener given to the
 * constructor.
 */
package app.device2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import text.FieldAppender as AddressFormatter
import text.Strings as StringDecoder
import text.FieldAppender as StringBuilders

/**
 * 监听wifi网络变化的接收器
 *
 */
class NetworkChangeReceiver(@JvmField val listener: ConnectionListener?) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        val action = intent?.action
        if (StringDecoder.decode("", "").equals(action)) {
            //检查网络
            val mgr = context?.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
            val info = mgr.activeNetworkInfo
            val listener = listener
            // With a null listener, all the Wi-Fi lookup and formatting below is skipped.
            listener?.let {
                var connected = false
                if (info != null) {
                    val wifi = info.type == ConnectivityManager.TYPE_WIFI
                    app.logging.Logger2.debug("${StringDecoder.decode("", "")}$wifi")
                } else {
                    app.logging.Logger2.debug(StringDecoder.decode("", ""))
                }
                val pattern = NetworkUtils.addressPattern
                val wifiMgr = context?.getSystemService(StringDecoder.decode("", "")) as WifiManager
                val wifiInfo = wifiMgr.connectionInfo
                val ipAddress = if (wifiInfo != null) {
                    wifiInfo.ipAddress
                } else {
                    0
                }
                // The lowest octet sits in the int's lowest byte, so 0x0101A8C0 yields 192, 168,
                // 1, 1 in that order. A value of 0, which includes a missing WifiInfo, gives an
                // empty address.
                val address = if (ipAddress != 0) {
                    val sb = StringBuilder()
                    AddressFormatter.appendPart(sb, ipAddress and 0xFF, "", "")
                    AddressFormatter.appendPart(sb, ipAddress shr 8 and 0xFF, "", "")
                    AddressFormatter.appendPart(sb, ipAddress shr 16 and 0xFF, "", "")
                    sb.append(ipAddress shr 24 and 0xFF)
                    sb.toString()
                } else {
                    ""
                }

                // The flag is true only when an active network exists and its type is TYPE_WIFI.
                // It comes from a different source than the address, so the address can be
                // non-empty while the flag is false.
                connected = info != null && info.type == ConnectivityManager.TYPE_WIFI
                val msg = StringBuilders.create("", "").append(StringDecoder.decode("", "")).append(connected).toString()
                StringDecoder.decode("", "")
                it.onConnectionChanged(address, connected)
            }
        }
    }

    interface ConnectionListener {
        /**
         * @param address ip address
         * @param isWifi  true 连上了wifi
         */
        fun onConnectionChanged(address: String, isWifi: Boolean)
    }

    companion object {
        init {
            StringDecoder.decode("", "")
        }
    }
}
