package app.ads

/** Holds an ad utilities instance */
interface ConfigHolder {
    
    /** Gets the [AdsUtils] instance */
    fun getUtils(): AdsUtils
}
