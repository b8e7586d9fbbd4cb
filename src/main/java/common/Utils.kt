package common

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.analytics.AppContextHolder

/** Network helpers for screens that have no context at hand (the photo page). */
object Utils {

    /** True while the phone has a network that reaches the internet. */
    @JvmStatic
    fun isNetworkConnected(): Boolean {
        val context = AppContextHolder.appContext ?: return false
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return false
        val network = manager.activeNetwork ?: return false
        val capabilities = manager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
