package app.ads

/** Provides access to ad configuration */
interface AdConfigProvider {
    
    /** Gets the [AdConfigLoader] instance */
    fun getConfig(): AdConfigLoader?
}
