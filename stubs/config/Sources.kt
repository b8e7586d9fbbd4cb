// Stand-in for FirebaseRemoteConfig's caches: the fetched and the active values, and the executor activate runs on.
package config

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import results.Result
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class Sources {
    /** One cache (ConfigCacheClient): its stored values. */
    class CacheClient {
        @JvmField
        var value: Result? = null

        fun get(): Task<Result> = Tasks.forResult(value)
    }

    @JvmField
    val fetched = CacheClient()

    @JvmField
    val active = CacheClient()

    @JvmField
    val executor: Executor = Executors.newSingleThreadExecutor()
}
