package common

import app.analytics.AppContextHolder
import app.network.NetworkState

/** Network helpers for screens that have no context at hand (the photo page). */
object Utils {

    /** True while the phone has a network that reaches the internet. */
    @JvmStatic
    fun isNetworkConnected(): Boolean = NetworkState.isAvailable(AppContextHolder.appContext)
}
