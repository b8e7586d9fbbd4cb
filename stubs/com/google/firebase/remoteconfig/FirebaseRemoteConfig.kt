// Stand-in for FirebaseRemoteConfig: the fetched and active values' caches, the A/B Testing client and the
// experiment conversion that activate touches. Nothing here reaches Firebase.
package com.google.firebase.remoteconfig

import abt.AbTestingException
import cache.ConfigCache
import com.google.android.gms.tasks.Task
import org.json.JSONArray

class FirebaseRemoteConfig {

    class FetchedCache {
        @JvmField
        var cachedTask: Task<*>? = null

        @JvmField
        val storage: MutableMap<String, Any?> = HashMap()
    }

    class AbTesting {
        @JvmField
        val experiments = ArrayList<Map<String, String>>()

        @Throws(AbTestingException::class)
        fun replaceExperiments(list: List<Map<String, String>>) {
            experiments.clear()
            experiments.addAll(list)
        }
    }

    @JvmField
    val fetchedCache = FetchedCache()

    @JvmField
    var abTesting: AbTesting? = null

    @JvmField
    val cache = ConfigCache()

    @JvmField
    val executor: java.util.concurrent.Executor = java.util.concurrent.Executors.newSingleThreadExecutor()

    companion object {
        fun toExperimentMaps(experiments: JSONArray): List<Map<String, String>> {
            val list = ArrayList<Map<String, String>>()
            for (i in 0 until experiments.length()) {
                val item = experiments.getJSONObject(i)
                val map = HashMap<String, String>()
                val keys = item.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    map[key] = item.getString(key)
                }
                list.add(map)
            }
            return list
        }
    }
}
