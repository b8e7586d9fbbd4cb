package app.io

/** The app's disk cache of entries; an entry removed while streams of it are open is released when the last one closes. */
class DiskCache {

    private val entries = LinkedHashMap<String, CacheEntry>()

    class CacheEntry(val cache: DiskCache, val key: String) {
        var refCount = 0

        var isRemoved = false
    }

    fun release(entry: CacheEntry) {
        synchronized(this) {
            if (entries[entry.key] === entry) entries.remove(entry.key)
        }
    }
}
