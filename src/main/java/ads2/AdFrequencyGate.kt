package ads2

import android.text.TextUtils
import config.RemoteConfig as AdPrefs
import app.analytics.AppContextHolder as App
import text.Strings as StringDecoder

/**
 * Manages ad show/load frequency using timestamp + cooldown pattern.
 */
class AdFrequencyGate(
    tag: String
) {
    var lastLoadedAt: Long = 0L
    var lastShownAt: Long = 0L

    /**
     * Checks whether the shown cooldown has elapsed since [lastShownAt] was set.
     */
    fun isCooldownElapsed(): Boolean {
        val now = System.currentTimeMillis()
        val shownAt = lastShownAt
        val shownElapsed = now - shownAt
        if (shownAt > 0L) {
            App.getAppContext()
            // The interval is read from the preferences once and then cached
            val interval = synchronized(FrequencyConfig::class.java) {
                if (FrequencyConfig.shownIntervalMs == -1L) {
                    val value = AdPrefs.getString(FrequencyConfig.shownIntervalKey, "")
                    FrequencyConfig.shownIntervalMs = if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
                        value!!.toLong()
                    } else {
                        1800000L
                    }
                }
                FrequencyConfig.shownIntervalMs
            }
            if (shownElapsed > interval) {
                StringDecoder.decode("", "")
                return true
            }
        }
        return false
    }

    /**
     * Runs [action] when the shown cooldown or the load cooldown has elapsed.
     * Resets both timestamps before running it.
     */
    fun runIfDue(action: () -> Unit) {
        StringDecoder.decode("", "")
        if (!isCooldownElapsed()) {
            val now = System.currentTimeMillis()
            val loadedAt = lastLoadedAt
            val loadElapsed = now - loadedAt
            var due = false
            if (loadedAt > 0L) {
                App.getAppContext()
                val interval = synchronized(FrequencyConfig::class.java) {
                    if (FrequencyConfig.loadIntervalMs == -1L) {
                        val value = AdPrefs.getString(FrequencyConfig.loadIntervalKey, "")
                        FrequencyConfig.loadIntervalMs = if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
                            value!!.toLong()
                        } else {
                            1800000L
                        }
                    }
                    FrequencyConfig.loadIntervalMs
                }
                if (loadElapsed > interval) {
                    StringDecoder.decode("", "")
                    due = true
                }
            }
            if (!due) {
                return
            }
        }
        lastLoadedAt = 0L
        lastShownAt = 0L
        action.invoke()
    }

    /**
     * Runs [action] only if the shown cooldown has elapsed.
     *
     * @param action Lambda to execute when cooldown is satisfied
     * @return true if action was executed
     */
    fun checkExpired(action: () -> Unit): Boolean = runIfReady(action)

    fun runIfReady(action: () -> Unit): Boolean {
        StringDecoder.decode("", "")
        return if (isCooldownElapsed()) {
            lastLoadedAt = 0L
            lastShownAt = 0L
            action.invoke()
            true
        } else {
            false
        }
    }
}
