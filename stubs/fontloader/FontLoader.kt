// Stand-in for an unidentified library's font loader, reached only by the R8-merged lambda
// app.feedback.TaskRunnable kind 21 (which asks its prefetcher to warm up the default font manager).
// Nothing in the app creates one; only the library would.
package fontloader

class FontLoader(@JvmField val config: Config) {
    class Config(@JvmField val mPrefetcher: Prefetcher)

    fun interface Prefetcher {
        fun prefetchDefaultFontManager()
    }
}
