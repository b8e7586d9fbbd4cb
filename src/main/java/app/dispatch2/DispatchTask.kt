/*
 * Packs many unrelated deferred actions into one Runnable. The constructor stores an integer
 * selector and two untyped values, and run() casts those values to whatever types the selected
 * branch expects, so whoever builds a task must pair each type number with matching objects or the
 * cast throws ClassCastException. Several branches report back through a callback or latch: an
 * error reporter's owner, a CountDownLatch, a loader callback or a ResultCallback. Others update
 * storage, a cast session or the UI, and branch 17 posts its UI work through the main handler, so
 * that branch can run on a background thread.
 */
package app.dispatch2

import android.content.Context
import android.database.SQLException
import android.graphics.Typeface
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager

import app.browser.ItemOpener
import app.browser.UrlListener as RequestState
import app.concurrent.ErrorReporter
import app.connect.DeviceInfo
import app.device.MediaInfo2
import app.device.media.DeviceMediaBrowser
import app.connect.DeviceInfo as DeviceEntry
import app.device2.ResultCallback
import app.dispatch.ListenerAdapter
import androidx.core.content.res.ResourcesCompat as CacheEntry
import app.logging.Logger2
import app.media3.AppExecutor
import app.media3.MediaItem
import app.records.dao.ConfigDao as AppDao
import text.Strings
import com.google.android.datatransport.runtime.TransportRuntime as TransportRegistry
import app.transport.TransportWrapper
import com.google.android.datatransport.Priority
import app.transport.logging.LogTags
import app.transport.sender.SenderTask
import app.ui.PlayerFragment
import app.ui.PlayerUiUpdater
import app.ui.WifiSearchFragment2
import app.util2.CacheDirs
import app.vimeo.ActionHandler

import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.D5
import com.inmobi.media.J1
import com.inmobi.media.Q7_2
import com.inmobi.media.X0
import com.inmobi.media.i1
import com.inmobi.media.k3
import com.inmobi.media.k5
import com.inmobi.media.k_2
import com.inmobi.media.u0
import com.inmobi.media.v1
import com.inmobi.media.w0
import com.inmobi.media.y5_2

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.io.ObjectInputStream
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CountDownLatch

import org.json.JSONArray
import org.json.JSONObject

import smart.tv.remote.control.roku.activity.BrowserActivity
import smart.tv.remote.control.roku.activity.ControlActivity
import smart.tv.remote.control.roku.activity.IPTVWebChannelActivity
import smart.tv.remote.control.roku.activity.WifiRemoteActivity
import smart.tv.remote.control.roku.base.BaseApp
import smart.tv.remote.control.roku.cast.CastManager
import smart.tv.remote.control.roku.cast.PlaylistUtils
import smart.tv.remote.control.roku.db.AppDatabase

/** Runs one of several deferred actions, chosen by [type], on [context] and [arg]. */
class DispatchTask(val type: Int, val context: Any?, val arg: Any?) : Runnable {
    /**
     * Exactly one branch runs per call. Any type with no explicit branch, including negatives and
     * values of 20 or more, falls to the else branch, the device-list HTTP request.
     */
    override fun run() {
        when (this.type) {
            // context is the font callback and arg the loaded Typeface that it receives.
            0 -> (this.context as CacheEntry.FontCallback).onFontRetrieved(this.arg as Typeface)
            1 -> {
                ArrayList<Any>(0)
                throw NullPointerException()
            }
            2 -> {
                val manager = this.arg as LinearLayoutManager
                manager.findLastCompletelyVisibleItemPosition()
                throw NullPointerException()
            }
            3 -> {
                val runnable = this.context as Runnable
                val callback = this.arg as ErrorReporter.DispatchCallback
                // The owner is settled in both outcomes: setResult(null) after a normal return, or
                // setException with the thrown Exception. Errors that are not Exceptions escape
                // run() and settle nothing.
                try {
                    runnable.run()
                    (callback as ErrorReporter.CallbackImpl).owner.setResult(null)
                } catch (e: Exception) {
                    (callback as ErrorReporter.CallbackImpl).owner.setException(e)
                }
                return
            }
            4 -> {
                val sender = this.context as SenderTask
                val latch = this.arg as CountDownLatch
                // Forces an upload of pending events at HIGHEST priority through the transport
                // runtime's uploader.
                try {
                    val transport = sender.transport
                    val priority = Priority.HIGHEST
                    if (transport is TransportWrapper<*>) {
                        val transportContext = transport.transportContext.withPriority(priority)
                        TransportRegistry.getInstance().uploader.logAndUpdateState(transportContext, 1)
                    } else {
                        val tag = LogTags.tag("ForcedSender")
                        // Only a TransportWrapper exposes a transport context to upload for, so
                        // any other transport just logs a warning, and only when the tag is
                        // loggable at level 5 (Log.WARN).
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                        }
                    }
                } catch (e: SQLException) {
                }
                // The countdown sits after the try, so a thread waiting on the latch is released
                // whether the upload returns or throws SQLException.
                latch.countDown()
                return
            }
            // Branches 5 to 13 only forward context and arg, cast to the shown types, to static
            // helpers; a mismatched pair fails at the cast before the helper is reached.
            5 -> {
                D5.a(this.context as Map<*, *>, this.arg as String)
                return
            }
            6 -> {
                Q7_2.Ui(this.context as Q7_2, this.arg as AdMetaInfo)
                return
            }
            7 -> {
                X0.b(this.context as k_2, this.arg as String)
                return
            }
            8 -> {
                i1.b(this.context as i1, this.arg as AdMetaInfo)
                return
            }
            9 -> {
                k3.a(this.context as Int, this.arg as Context)
                return
            }
            10 -> {
                k5.tb(this.context as k5, this.arg as AdMetaInfo)
                return
            }
            11 -> {
                u0.a(this.context as w0, this.arg as WeakReference<*>)
                return
            }
            12 -> {
                v1.iE_(this.context as v1, this.arg as AdMetaInfo)
                return
            }
            13 -> {
                y5_2.a(this.context as y5_2, this.arg as J1)
                return
            }
            14 -> {
                val info = this.context as MediaInfo2?
                val activity = this.arg as WifiRemoteActivity
                WifiRemoteActivity.defaultIndex
                // A null info does nothing. Otherwise its string form becomes the selected
                // device's note and is persisted through the DAO, and the update is skipped when
                // there is no selected device or the DAO is null.
                if (info != null) {
                    val device = activity.selectedDevice
                    if (device != null) {
                        device.note = info.toString()
                    }
                    val dao: AppDao? = AppDatabase.getInstance(activity).getDao()
                    if (dao != null && device != null) {
                        dao.update(device)
                    }
                }
                return
            }
            15 -> {
                val opener = this.context as ItemOpener
                val item = this.arg as MediaItem
                val listener = opener.callback
                // Routes the picked item to whichever screen owns the opener's listener: kind 7 is
                // a BrowserActivity, kind 9 an IPTV web channel activity, and any other kind a
                // PlayerFragment. With no callback the item is dropped.
                if (listener != null) {
                    val listenerAdapter = listener as ListenerAdapter
                    val target = listenerAdapter.target
                    when (listenerAdapter.kind) {
                        7 -> {
                            val browserActivity = target as BrowserActivity
                            BrowserActivity.DEFAULT_FLAG
                            // The control screen is launched only from a browser activity that is
                            // neither finishing nor destroyed.
                            if (!browserActivity.isFinishing && !browserActivity.isDestroyed) {
                                ControlActivity.Launcher2().start(browserActivity, item, true)
                            }
                        }
                        9 -> {
                            val iptvActivity = target as IPTVWebChannelActivity
                            IPTVWebChannelActivity.ZERO
                            ControlActivity.Launcher2().start(iptvActivity, item, true)
                        }
                        else -> {
                            val fragment = target as PlayerFragment
                            PlayerFragment.defaultFlag
                            // The fragment plays the item only while isActive() reports true.
                            if (fragment.isActive()) {
                                fragment.play(item)
                            }
                        }
                    }
                }
                return
            }
            16 -> {
                val handler = this.context as ActionHandler
                val state = this.arg as RequestState?
                if (state != null) {
                    state.deliverVideos(handler.action)
                }
                return
            }
            17 -> {
                val path = this.context as String
                val fragment = this.arg as PlayerFragment
                PlayerFragment.defaultFlag
                PlaylistUtils.videoExtensions
                // -1 marks an unknown duration and stays unless a value is read and parsed.
                var duration = -1L
                var retriever: MediaMetadataRetriever? = null
                try {
                    retriever = MediaMetadataRetriever()
                    // Paths with the decoded prefix are opened as a file descriptor through the
                    // app's content resolver; any other path goes straight to setDataSource.
                    if (path.startsWith(Strings.decode("", ""))) {
                        retriever.setDataSource(
                            BaseApp.instance!!.contentResolver
                                .openFileDescriptor(Uri.parse(path), Strings.decode("", ""))!!
                                .fileDescriptor
                        )
                    } else {
                        retriever.setDataSource(path)
                    }
                    // Key 9 is MediaMetadataRetriever.METADATA_KEY_DURATION, a millisecond count
                    // as a string; a missing value leaves duration at -1.
                    val value = retriever.extractMetadata(9)
                    if (value != null) {
                        duration = value.toLong()
                    }
                } catch (e: Exception) {
                    // Any failure, including a non-numeric value in toLong(), leaves duration at
                    // -1.
                    e.printStackTrace()
                } finally {
                    // release runs in finally so the retriever is freed even when reading fails; a
                    // failure in release itself is only printed.
                    if (retriever != null) {
                        try {
                            retriever.release()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // Clamps the unknown -1 to 0, so clipDuration > 0 below means a real duration was
                // read.
                val clipDuration = Math.max(0L, duration)
                val castManager = CastManager.instance
                val position = castManager.position
                // The lookup holds the map's own lock. A path with no entry makes !! throw, which
                // is caught and treated as a stored duration of 0.
                val storedDuration: Long = try {
                    synchronized(castManager.durations) {
                        castManager.durations[path]!!
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    0L
                }
                // Posts only for a preview fragment without autoResume, with a stored duration of
                // at least one second, a known clip length, and a cast position short of the
                // stored duration. For example, stored 5000 and clip 8000 post at position 2000
                // but not at 5000.
                if (fragment.isPreview && storedDuration >= 1000L && clipDuration > 0L && !fragment.autoResume && position < storedDuration) {
                    // Posted to the main handler so the fragment update runs on the main thread,
                    // not on the thread running this task.
                    AppExecutor.INSTANCE.mainHandler.post(PlayerUiUpdater(fragment, storedDuration, clipDuration))
                }
                return
            }
            18 -> {
                val fragment = this.context as WifiSearchFragment2
                val message = this.arg as String
                WifiSearchFragment2.NO_FLAGS
                // Hides the progress indicator before showing arg as the connect error.
                fragment.dismissProgress()
                fragment.showConnectError(message)
                return
            }
            19 -> {
                val appContext = this.context as Context
                val callback = this.arg as util.RemoteLoader.Callback
                // The file sits in the cache directory under a decoded name; when it does not
                // exist the callback gets null right away.
                val file = File(CacheDirs.getCacheDirPath(appContext), Strings.decode("", ""))
                if (file.exists()) {
                    var device: model.Record? = null
                    var fileStream: FileInputStream? = null
                    var objectStream: ObjectInputStream? = null
                    try {
                        fileStream = appContext.openFileInput(file.name)
                        objectStream = ObjectInputStream(fileStream)
                        // The stored object must be a model.Record. A read or cast failure is
                        // printed and leaves device null.
                        device = objectStream.readObject() as model.Record
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        // The object stream is closed before the file stream it wraps, and each
                        // close is skipped when that stream was never opened.
                        objectStream?.close()
                        fileStream?.close()
                    }
                    // The callback is called once: with the record, or with null when the file
                    // could not be read.
                    callback.onLoaded(device)
                } else {
                    callback.onLoaded(null)
                }
                return
            }
            else -> {
                // POSTs to the browser's device IP with the saved session in a request header. It
                // then parses element 0 of a named JSON array and rebuilds the browser's cached
                // device list from it.
                val browser = this.context as DeviceMediaBrowser
                val callback = this.arg as ResultCallback<List<DeviceInfo>>?
                val jsonArray: JSONArray = try {
                    val connection = URL(String.format(Strings.decode("", ""), browser.deviceIp, Strings.decode("", "")))
                        .openConnection() as HttpURLConnection
                    connection.requestMethod = Strings.decode("", "")
                    // The read timeout is 7000 ms; no connect timeout is set in this branch.
                    connection.readTimeout = 7000
                    connection.doOutput = true
                    connection.addRequestProperty(Strings.decode("", ""), Strings.decode("", ""))
                    connection.setRequestProperty(Strings.decode("", ""), browser.savedSession)
                    connection.addRequestProperty(Strings.decode("", ""), Strings.decode("", ""))
                    // One header carries the body's byte count as text, taken from the same bytes
                    // that are then written.
                    val bytes = Strings.decode("", "").toByteArray()
                    connection.addRequestProperty(Strings.decode("", ""), bytes.size.toString())
                    connection.outputStream.write(bytes)
                    connection.outputStream.flush()
                    // Any status other than 200 reports null and returns without touching the
                    // cached list.
                    if (connection.responseCode != 200) {
                        callback?.onResult(null)
                        return
                    }
                    val reader = BufferedReader(InputStreamReader(connection.inputStream))
                    val builder = StringBuilder()
                    while (true) {
                        // Lines are joined without separators before the text is parsed as JSON.
                        val line = reader.readLine() ?: break
                        builder.append(line)
                    }
                    // The named field holds an array whose first element is itself the array of
                    // device objects.
                    JSONObject(builder.toString()).getJSONArray(Strings.decode("", "")).getJSONArray(0)
                } catch (e: Exception) {
                    // Connection, I/O and JSON failures report null and leave the cached list as
                    // it was.
                    e.printStackTrace()
                    callback?.onResult(null)
                    return
                }
                val list = browser.cachedItems
                try {
                    // The list is cleared before parsing. If an entry fails partway, the list
                    // keeps only the entries added before the failure, while the callback still
                    // gets null.
                    list.clear()
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        val entry = DeviceEntry()
                        // Each entry needs all three string fields; getString throws when one is
                        // missing, which ends the loop through the catch below.
                        entry.ipAddress = jsonObject.getString(Strings.decode("", ""))
                        entry.friendlyName = jsonObject.getString(Strings.decode("", ""))
                        entry.manufacturer = jsonObject.getString(Strings.decode("", ""))
                        list.add(entry)
                    }
                    // The callback receives the browser's own list object, the same one this
                    // branch cleared and filled.
                    callback?.onResult(list)
                    Logger2.log(Strings.decode("", "") + list.size)
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback?.onResult(null)
                }
                return
            }
        }
    }
}
