// Stand-in for a library's font loader, whose prefetcher warms up the default font manager; nothing in the app creates one.
package fontloader

class FontLoader(@JvmField val config: Config) {
    class Config(@JvmField val mPrefetcher: Prefetcher)

    fun interface Prefetcher {
        fun prefetchDefaultFontManager()
    }
}
