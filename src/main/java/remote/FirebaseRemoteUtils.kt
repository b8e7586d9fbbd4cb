package remote

import app.analytics.AppContextHolder
import config.RemoteConfig

/**
 * Makes the remote settings ready before the ad rules read them. The settings are the local copy
 * [RemoteConfig] keeps; [init] loads that copy once, so the reads that follow find it in memory.
 */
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
