// Stand-in for Firebase Remote Config's ConfigContainer and ConfigCacheClient.put's two steps.
package cache

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class ConfigEntry(@JvmField val timestamp: Date, @JvmField val values: JSONObject = JSONObject())

class ConfigCache {
    @JvmField
    var stored: ConfigEntry? = null

    @JvmField
    var cachedTask: Task<Any?>? = null

    @JvmField
    val executor: Executor = Executors.newSingleThreadExecutor()
}

/** First step of put: writes [entry] to the cache's storage. */
class CachePutTask(private val cache: ConfigCache, private val entry: ConfigEntry) : Callable<Any?> {
    override fun call(): Any? {
        synchronized(cache) {
            cache.stored = entry
        }
        return null
    }
}

/** Second step of put: makes [entry] the cache's in-memory value and hands it on. */
class CachePutContinuation(private val cache: ConfigCache, private val entry: ConfigEntry) :
    SuccessContinuation<Any?, Any?> {
    override fun then(result: Any?): Task<Any?> {
        val task: Task<Any?> = Tasks.forResult(entry)
        synchronized(cache) {
            cache.cachedTask = task
        }
        return task
    }
}
