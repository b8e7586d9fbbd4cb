/*
 * Runs one deferred action, chosen by an integer code, and casts the untyped target and argument
 * to the types that action needs. A caller builds the runnable with kind, target and argument and
 * passes it to whatever thread or executor runs it, and run reads all three once. Some branches
 * finish a scheduled job, queue a pending request, set thread priority and StrictMode policy,
 * report task errors, deliver results to callbacks, rebuild a connect dialog or notify network
 * listeners. Kinds 4 through 18 pass their values to library helpers, and any kind not matched
 * sends a request to a URL and logs what happens. A target or argument of the wrong type fails at
 * its cast.
 */
package app.async

import app.analytics.Analytics
import android.app.job.JobParameters
import android.content.Context
import android.graphics.Bitmap
import android.os.Process
import android.os.StrictMode
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.browser.ResponseCallback
import app.cast.NetworkClient
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.A4
import com.inmobi.media.B6
import com.inmobi.media.Gb_2
import com.inmobi.media.H1
import com.inmobi.media.Kb
import com.inmobi.media.M6_2
import com.inmobi.media.N0
import com.inmobi.media.N1
import com.inmobi.media.Q7_2
import com.inmobi.media.Y1
import com.inmobi.media.b2
import com.inmobi.media.i1
import com.inmobi.media.k3
import com.inmobi.media.qb
import com.inmobi.media.u0
import com.inmobi.media.w0
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import app.connect.DeviceInfo
import dialog.ConnectDialog
import app.functional.Supplier
import app.ads.util.AdImageUtils
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import lifecycle.LifecycleHelper
import app.logging.Logger2 as Logger
import queue.PendingQueue
import request.PendingRequest
import smart.tv.remote.control.roku.activity.WebCastImageActivity
import text.Strings
import thread.ErrorReporter
import thread.ThreadConfig
import app.util2.ActivityTracker
import tracking.EventTracker
import ui.WifiSearchFragment
import util.StringUtils

/**
 * Runs one of several deferred actions, selected by [kind], on [target] and [argument].
 */
class DispatchRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val service = target as JobInfoSchedulerService
                val params = argument as JobParameters
                // Passing false to jobFinished tells the job scheduler that the job is complete
                // and should not be rescheduled.
                service.jobFinished(params, false)
            }
            1 -> {
                val queue = target as PendingQueue
                val request = argument as PendingRequest<*>
                // The queue is locked so the check of active and the add happen as one step for
                // any other code that locks the same queue. Without the lock, a request could be
                // put into waiting just after active is set.
                synchronized(queue) {
                    val active = queue.active
                    // While active is null, the request object itself is parked in waiting. Once
                    // active exists, the value from request.get() is added instead, so the two
                    // lists hold different things.
                    if (active == null) {
                        queue.waiting.add(request)
                    } else {
                        active.add(request.get())
                    }
                    Unit
                }
            }
            2 -> {
                val config = target as ThreadConfig
                val task = argument as Runnable
                // Priority and policy are applied to the current thread before the task runs, so
                // the task runs under them. Nothing here restores them afterwards, so they stay on
                // the thread.
                Process.setThreadPriority(config.priority)
                val policy = config.policy
                // A null policy leaves the thread's current StrictMode policy as it is.
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                task.run()
            }
            3 -> {
                val task = target as Runnable
                val callback = argument as ErrorReporter.DispatchCallback
                try {
                    task.run()
                } catch (err: Exception) {
                    callback.errorReporter.reportError(err)
                    throw err
                }
            }
            4 -> InMobiBanner.a(target as InMobiBanner, argument as Supplier<*>)
            5 -> B6.a(target as H1, argument as B6)
            6 -> Gb_2.a(target as Gb_2, argument)
            7 -> Kb.a(target as Kb, argument as qb)
            8 -> {
                val map = argument as Map<*, *>
                Kb.b(target as Kb, map)
            }
            // The generic map type is an unchecked cast, and its key and value types are not
            // checked at runtime.
            9 -> M6_2.a(target as Map<String?, String?>, argument as String)
            10 -> N0.a(target as Context, argument as N0)
            11 -> Q7_2.X6f(target as Q7_2, argument as AdMetaInfo)
            12 -> Y1.a(target as N1, argument as A4)
            13 -> b2.a(target as b2, argument as ViewGroup)
            14 -> {
                val layout = argument as RelativeLayout
                i1.a(target as i1, layout)
            }
            15 -> {
                val attributes = argument as Context
                k3.a(target as Map<String, String>, attributes)
            }
            16 -> u0.b(target as w0, argument as WeakReference<*>)
            17 -> w0.a(target as Context, argument as w0)
            18 -> {
                val placement = argument as String
                InMobiSdk.c(target as SdkInitializationListener, placement)
            }
            19 -> {
                // The cast allows null, so a null callback drops the bitmap without any error, but
                // the bitmap itself must not be null.
                val callback = target as AdImageUtils.IconCallback?
                val bitmap = argument as Bitmap
                if (callback != null) {
                    callback.onIconLoaded(bitmap)
                }
            }
            20 -> {
                val activity = target as WebCastImageActivity
                val err = argument as Exception
                // The loading dialog can be null, so it is dismissed only if present. The
                // exception's text is appended to the value that is logged.
                val loadingDialog = activity.loadingDialog
                if (loadingDialog != null) {
                    loadingDialog.dismiss()
                }
                Toast.makeText(activity, 2131820983, Toast.LENGTH_SHORT).show()
                Analytics.logEvent(activity, Strings.decode("", ""), Strings.decode("", "") + err)
            }
            21 -> {
                val callback = target as ResponseCallback?
                val response = argument as String
                if (callback != null) {
                    callback.onResult(response)
                }
            }
            22 -> {
                val activity = target as FragmentActivity
                val fragment = argument as WifiSearchFragment
                // Dialogs are touched only while the activity is alive, and a destroyed or
                // finishing activity goes straight to the release calls. The early return skips
                // both release calls. If locationChecked is true, the new dialog is stored but
                // neither shown nor released. If it is false, the dialog is shown and then
                // released.
                if (!activity.isDestroyed && !activity.isFinishing) {
                    var dialog = fragment.connectDialog
                    if (dialog != null && dialog.isShowing) {
                        // The field is read again before dismiss, and then cleared so the old
                        // dialog is no longer referenced before the new one replaces it.
                        dialog = fragment.connectDialog
                        if (dialog != null) {
                            dialog.dismiss()
                        }
                        fragment.connectDialog = null
                    }
                    val listener = WifiSearchFragment.DialogListener(fragment)
                    val created = ConnectDialog.Factory.create(activity, listener)
                    fragment.connectDialog = created
                    if (fragment.locationChecked) {
                        return
                    }
                    created.show()
                }
                LifecycleHelper.release(activity)
                ActivityTracker.release(activity)
            }
            23 -> {
                val message = target as String
                val client = argument as NetworkClient
                // When the message contains the log tag, each non-null listener is sent the tag.
                // Otherwise an event is tracked and every non-null listener is flushed. A null
                // listener list is skipped in both cases.
                if (StringUtils.containsString(message, NetworkClient.logTag, false)) {
                    val listeners = client.listeners
                    if (listeners != null) {
                        for (listener in listeners) {
                            if (listener != null) {
                                listener.write(NetworkClient.logTag)
                            }
                        }
                    }
                } else {
                    EventTracker.trackEvent("", "", "", "", "", "", "", "")
                    val listeners = client.listeners
                    if (listeners != null) {
                        for (listener in listeners) {
                            if (listener != null) {
                                listener.flush()
                            }
                        }
                    }
                }
            }
            else -> {
                // Posts an empty body to the given URL and logs the outcome.
                var input2: InputStream? = null
                var stream2: ByteArrayOutputStream? = null
                val info = target as DeviceInfo
                val str = argument as String
                Logger.log(Strings.decode("", "") + info.id)
                // If the URL is malformed or the connection cannot be opened, the error is logged
                // and the method returns, so connection is never null below.
                val connection = try {
                    URL(str).openConnection() as HttpURLConnection
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Logger.log(Strings.decode("", "") + info.model + Strings.decode("", "") + ex.message)
                    return
                }
                try {
                    connection.setRequestProperty(Strings.decode("", ""), Strings.decode("", ""))
                    // Connecting and reading each give up after 6000 milliseconds.
                    connection.setConnectTimeout(6000)
                    connection.setReadTimeout(6000)
                    connection.setRequestMethod(Strings.decode("", ""))
                    connection.setDoOutput(true)
                    // The body is zero bytes long. Fixed-length streaming with size 0 sends a
                    // known content length and avoids chunked encoding.
                    val bytes = "".toByteArray(StandardCharsets.UTF_8)
                    connection.setFixedLengthStreamingMode(bytes.size)
                    connection.setRequestProperty(Strings.decode("", ""), Strings.decode("", ""))
                    connection.connect()
                    val output = connection.outputStream
                    try {
                        output.write(bytes)
                        output.close()
                        val input = connection.inputStream
                        input2 = input
                        // The response is read in chunks of 4096 bytes. stream2 is created only on
                        // the first non-empty chunk, so an empty response never allocates it. A
                        // read of zero or less logs and ends the loop, and the collected bytes are
                        // not used afterwards.
                        val buffer = ByteArray(4096)
                        while (true) {
                            val byteRead = input.read(buffer)
                            if (byteRead <= 0) {
                                Logger.log(Strings.decode("", "") + info.model + Strings.decode("", ""))
                                break
                            }
                            if (stream2 == null) {
                                stream2 = ByteArrayOutputStream()
                            }
                            stream2.write(buffer, 0, byteRead)
                        }
                    } catch (readError: Throwable) {
                        try {
                            readError.printStackTrace()
                            val prefix = Strings.decode("", "") + info.model
                            Logger.log(prefix + Strings.decode("", "") + readError.message)
                        } finally {
                            if (output != null) {
                                output.close()
                            }
                            if (input2 != null) {
                                input2.close()
                            }
                            stream2?.close()
                        }
                        return
                    }
                    // On the normal path the output, the response stream and the buffer are closed
                    // here.
                    output.close()
                    input2?.close()
                    stream2?.close()
                } catch (ex2: Exception) {
                    ex2.printStackTrace()
                    val prefix = Strings.decode("", "") + info.model + Strings.decode("", "")
                    Logger.log(prefix + ex2.message)
                } finally {
                    // Disconnect runs on every path once the connection is open, including the
                    // early return from the read failure.
                    connection.disconnect()
                }
            }
        }
    }
}
