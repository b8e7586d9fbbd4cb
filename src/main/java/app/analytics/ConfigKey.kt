package app.analytics

/** Keys of the app's configuration values, read through [AppContextHolder.getValue]. */
enum class ConfigKey(val key: String, val defaultValue: String) {
    /** The ad network that serves ads; empty when none is configured. */
    AD_PROVIDER("ad_provider", "")
}
