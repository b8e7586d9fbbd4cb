package app.io

/**
 * The app's disk cache of entries. Each open stream of an entry holds it ([CacheEntry.refCount]);
 * an entry removed while streams are open is released when the last one closes.
 */
class DiskCache {

    private val entries = LinkedHashMap<String, CacheEntry>()

    class CacheEntry(val cache: DiskCache, val key: String) {
        // Streams of this entry that are still open.
        var refCount = 0

        // Removed from the cache while streams were still open.
        var isRemoved = false
    }

    // Drops a removed entry whose last stream has closed.
    fun release(entry: CacheEntry) {
        synchronized(this) {
            if (entries[entry.key] === entry) entries.remove(entry.key)
        }
    }
}
