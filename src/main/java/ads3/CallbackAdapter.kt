/*
 * Packs three unrelated callbacks into one class that keeps its inputs as untyped owner, context
 * and payload fields and casts them only when called. As a synchronization critical section it
 * stores an event and schedules it. As a task continuation it uses kind to choose between caching
 * a fetched config entry and opening an HTTP connection authorized with installation results. As a
 * paid-event listener it forwards interstitial revenue. Each entry point expects the fields to
 * hold the types its branch casts to, so a mismatch throws ClassCastException at call time, and
 * only then() reads kind.
 */
package ads3

import android.content.Context

import ads.BaseAdManager
import ads.InterstitialAdManager

import cache.CachePutContinuation
import cache.CachePutTask
import cache.ConfigEntry

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import config.ConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as ConfigManager

import app.dispatch.ListenerAdapter

import com.google.android.datatransport.runtime.EventInternal as DialogShowListener
import com.google.android.datatransport.runtime.TransportContext as EventContext

import installations.Host

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard as Guard

import java.io.IOException
import java.net.HttpURLConnection

/**
 * owner, context and payload mean something different for each entry point; kind picks the then()
 * branch, with 1 for the config caching path and any other value for the connection path.
 */
class CallbackAdapter(@JvmField val owner: Any?, @JvmField val context: Any?, @JvmField val payload: Any?, @JvmField val kind: Int) :
        Guard.CriticalSection<Any?>, Continuation<Any?, Any?>, OnPaidEventListener {
    /**
     * Persists the event for its transport context first, then asks the scheduler's clock to
     * schedule that same context with argument 1; always returns null.
     */
    override fun execute(): Any? {
        val scheduler = owner as DefaultScheduler
        val eventContext = context as EventContext
        val listener = payload as DialogShowListener
        scheduler.eventStore.persist(eventContext, listener)
        scheduler.clock.schedule(eventContext, 1)
        return null
    }

    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            1 -> {
                val manager = owner as ConfigManager
                val firstTask = context as Task<*>
                val secondTask = payload as Task<*>

                // The first task must have succeeded with a non-null entry; otherwise the result
                // is a task of false and nothing is written to the cache.
                return if (firstTask.isSuccessful && firstTask.result != null) {
                    val entry = firstTask.result as ConfigEntry
                    // A failed second task or a null second result does not block the write; only
                    // a matching timestamp does. Example: equal timestamps give false, while a
                    // failed second task lets the entry be cached.
                    if (secondTask.isSuccessful) {
                        val otherEntry = secondTask.result as ConfigEntry?
                        // Nothing to do when both entries carry the same timestamp
                        if (otherEntry != null && entry.timestamp.equals(otherEntry.timestamp)
                        ) {
                            return Tasks.forResult(
                                    false
                            )
                        }
                    }
                    // The put runs on the cache's own executor, its success chains
                    // CachePutContinuation on that same executor, and the last step runs
                    // ListenerAdapter with kind 2 on the manager's executor; the returned task is
                    // the one from that last step.
                    val cache = manager.cache
                    val putTask = CachePutTask(cache, entry)
                    val executor = cache.executor
                    Tasks.call(executor, putTask)
                            .onSuccessTask(
                                    executor,
                                    CachePutContinuation(cache, entry)
                            )
                            .continueWith(
                                    manager.executor,
                                    ListenerAdapter(manager, 2)
                            )
                } else {
                    Tasks.forResult(
                            false
                    )
                }
            }
            else -> {
                val client = owner as com.google.firebase.remoteconfig.internal.Ui_2
                val installationTokenTask = context as Task<*>
                val installationIDTask = payload as Task<*>
                val table = com.google.firebase.remoteconfig.internal.Ui_2.O2L

                // The token is checked before the ID, so when both tasks fail the error carries
                // the token task's exception.
                return if (!installationTokenTask.isSuccessful) {
                    Tasks.forException(ConfigException(
                            "Firebase Installations failed to get installation auth token for config update " + "listener connection.",
                            installationTokenTask.exception
                    )
                    )
                } else if (!installationIDTask.isSuccessful) {
                    Tasks.forException(
                            ConfigException(
                                    "Firebase Installations failed to get installation ID for config update listener connection.",
                                    installationIDTask.exception
                            )
                    )
                } else {
                    // Both Installations calls succeeded
                    try {
                        // Opening the connection and handing it to the client with the ID and
                        // token may throw IOException, which is wrapped in a ConfigException; on
                        // success the task holds the connection object itself.
                        val httpURLConnection =
                                client.iE_().openConnection() as HttpURLConnection
                        val authToken = (installationTokenTask.result as Host).authToken()
                        val installationId = installationIDTask.result as String

                        client.OJ(
                                httpURLConnection, installationId,
                                authToken
                        )
                        Tasks.forResult(
                                httpURLConnection
                        )
                    } catch (e: IOException) {
                        Tasks.forException(
                                ConfigException(
                                        "Failed to open HTTP stream connection",
                                        e
                                )
                        )
                    }
                }
            }
        }
    }

    /**
     * Reports revenue under the INTERSTITIAL format, with the ad unit ID looked up from the same
     * context passed in and the ad's response info read at event time.
     */
    override fun onPaidEvent(value: AdValue) {
        val manager: BaseAdManager = owner as InterstitialAdManager
        val adContext = context as Context
        val interstitialAd = payload as InterstitialAd
        manager.reportPaidEvent(adContext, value, manager.getAdUnitId(adContext), interstitialAd.responseInfo.IkX(), "INTERSTITIAL")
    }
}
