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
import config.ConfigManager

import app.dispatch.ListenerAdapter

import events.DialogShowListener
import events.EventContext

import installations.Host

import sync.Guard

import java.io.IOException
import java.net.HttpURLConnection

class CallbackAdapter(@JvmField val owner: Any?, @JvmField val context: Any?, @JvmField val payload: Any?, @JvmField val kind: Int) :
        Guard.GuardedAction, Continuation<Any?, Any?>, OnPaidEventListener {
    override fun recordAdEvent(): Any? {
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

                return if (firstTask.Qd() && firstTask.X() != null) {
                    val entry = firstTask.X() as ConfigEntry
                    if (secondTask.Qd()) {
                        val otherEntry = secondTask.X() as ConfigEntry?
                        // Nothing to do when both entries carry the same timestamp
                        if (otherEntry != null && entry.timestamp.equals(otherEntry.timestamp)
                        ) {
                            return Tasks.k(
                                    false
                            )
                        }
                    }
                    val cache = manager.cache
                    val putTask = CachePutTask(cache, entry)
                    val executor = cache.executor
                    Tasks.iE_(putTask, executor)
                            .O2L(
                                    executor,
                                    CachePutContinuation(cache, entry)
                            )
                            .q(
                                    manager.executor,
                                    ListenerAdapter(manager, 2)
                            )
                } else {
                    Tasks.k(
                            false
                    )
                }
            }
            else -> {
                val client = owner as com.google.firebase.remoteconfig.internal.Ui_2
                val installationTokenTask = context as Task<*>
                val installationIDTask = payload as Task<*>
                val table = com.google.firebase.remoteconfig.internal.Ui_2.O2L

                return if (!installationTokenTask.Qd()) {
                    Tasks.Ui(ConfigException(
                            "Firebase Installations failed to get installation auth token for config update " + "listener connection.",
                            installationTokenTask.hm()
                    )
                    )
                } else if (!installationIDTask.Qd()) {
                    Tasks.Ui(
                            ConfigException(
                                    "Firebase Installations failed to get installation ID for config update listener connection.",
                                    installationIDTask.hm()
                            )
                    )
                } else {
                    // Both Installations calls succeeded
                    try {
                        val httpURLConnection =
                                client.iE_().openConnection() as HttpURLConnection
                        val authToken = (installationTokenTask.X() as Host).authToken()
                        val installationId = installationIDTask.X() as String

                        client.OJ(
                                httpURLConnection, installationId,
                                authToken
                        )
                        Tasks.k(
                                httpURLConnection
                        )
                    } catch (e: IOException) {
                        Tasks.Ui(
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

    override fun onPaidEvent(value: AdValue) {
        val manager: BaseAdManager = owner as InterstitialAdManager
        val adContext = context as Context
        val interstitialAd = payload as InterstitialAd
        manager.reportPaidEvent(adContext, value, manager.adUnitId(adContext), interstitialAd.responseInfo.IkX(), "INTERSTITIAL")
    }
}
