package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import scanner.DeviceScanner

/** Starts the TV search again each time a Wi-Fi network becomes available; registered once for the application. */
object NetworkWatcher {
    private var callback: ConnectivityManager.NetworkCallback? = null

    @JvmStatic
    @Synchronized
    fun register(context: Context) {
        if (callback != null) {
            return
        }
        val appContext = context.applicationContext
        val manager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return
        val wifiCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                DeviceScanner.start(appContext)
            }
        }
        val request = NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build()
        try {
            manager.registerNetworkCallback(request, wifiCallback)
            callback = wifiCallback
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }
}
