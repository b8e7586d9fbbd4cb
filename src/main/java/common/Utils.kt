package common

import app.analytics.AppContextHolder
import app.network.NetworkState

/** Network helpers for screens that have no context at hand (the photo page). */
object Utils {

    @JvmStatic
    fun isNetworkConnected(): Boolean = NetworkState.isAvailable(AppContextHolder.appContext)
}
