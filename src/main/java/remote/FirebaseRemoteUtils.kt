package remote

import app.analytics.AppContextHolder
import config.RemoteConfig

/** Loads the local copy of the remote settings once, before the ad rules read them. */
object FirebaseRemoteUtils {

    @Volatile
    private var initialized = false

    @JvmStatic
    fun init() {
        if (initialized) return
        val context = AppContextHolder.appContext ?: return
        RemoteConfig.getPrefs(context).all
        initialized = true
    }
}
