/*
 * Like RouterCallback, one class serves many callback interfaces: `third` chooses a branch and
 * each method casts the untyped slots to the types it needs. It handles saved-media results, paid
 * events for native-card and app-open ads, and two event-store jobs. One store job runs a
 * statement and a query and then deletes events at the retry limit; the other builds a metrics
 * Session from dropped-event counts and storage use. It also handles clicks on a discovered device
 * in the Wi-Fi search list and media-info results for a device. The store jobs get their database
 * or cursor through apply and read the EventStore held in `owner`. The UI paths end either by
 * posting work to the activity's UI thread or by showing a dialog.
 */
package app.events

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import ads.AppOpenAdManager
import ads.BaseAdManager
import ads.NativeAdManager as NativeCardAdManager
import app.analytics.Analytics
import app.browser.ItemOpener
import app.device.MediaInfo2
import app.device2.DeviceMatcher
import app.device2.ResultCallback as DeviceResultCallback
import app.logging.Logger2 as Logging
import app.dialog.LanguageDialog
import app.dispatch2.DispatchTask
import app.input.KeyboardUtils
import app.logging.Logger2
import app.media3.AppExecutor
import app.media3.DefaultMediaItem
import app.media3.ResultCallback
import app.model.Region as GlobalMetrics
import app.model.Group
import app.model.Interval
import app.model.CornerSize as LogEventDropped
import app.model.Session
import app.model.Span as StorageUsage
import app.remote.base.BaseAdapter2
import app.remote.worker.WebRequestTask
import app.integrity.IntegrityCheck as IntegrityChecker
import text.Strings
import model.Record
import app.ui.WifiSearchFragment2
import app.util2.StoreLauncher
import com.connectsdk.device.ConnectableDevice
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.nativead.NativeAd
import smart.tv.remote.control.roku.cast.PlaylistUtils
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections

class TaskCallback(
    @JvmField val owner: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Int
) : EventStore.Callback, OnPaidEventListener, ResultCallback<Any, Any>,
BaseAdapter2.OnItemClickListener<androidx.viewbinding.ViewBinding, Any>,
DeviceResultCallback<MediaInfo2> {

    /**
     * Uses the same alive-activity guard as RouterCallback, but prepends the output of
     * Strings.decode to whichever URL it chooses.
     */
    override fun onResult(result: PlaylistUtils.SaveResult?, path: String?) {
        val opener = owner as ItemOpener
        val dialog: Dialog = first as ProgressDialog
        val item = second as DefaultMediaItem
        val activity = opener.activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            dialog.dismiss()
            if (result != null && !TextUtils.isEmpty(result.path)) {
                val saved = DefaultMediaItem()
                // A valid result keeps the original URL and marks the item ready; otherwise the
                // saved path is used and ready is false.
                if (result.valid) {
                    saved.url = Strings.decode("", "") + item.url
                } else {
                    saved.url = Strings.decode("", "") + result.path
                }
                saved.label = Strings.decode("", "")
                saved.headers = item.headers
                saved.ready = result.valid
                saved.order = item.order
                AppExecutor.instance.runOnMain(DispatchTask(15, opener, saved))
            }
        }
    }

    /**
     * With third == 2 the slots hold a native-card manager and a NativeAd. Any other value reports
     * an app-open ad, whose responseInfo is read without a null check.
     */
    override fun onPaidEvent(value: AdValue) {
        when (third) {
            2 -> {
                val manager: BaseAdManager = owner as NativeCardAdManager
                val context = first as Context
                val ad = second as NativeAd
                val adUnitId = manager.getAdUnitId(context)
                val responseInfo = ad.responseInfo
                manager.reportPaidEvent(
                    context, value,
                    adUnitId,
                    responseInfo?.IkX(),
                    "NATIVE_CARD"
                )
            }
            else -> {
                val manager: BaseAdManager = owner as AppOpenAdManager
                val context = first as Context
                val ad = second as AppOpenAd
                manager.reportPaidEvent(
                    context, value,
                    manager.getAdUnitId(context),
                    ad.responseInfo.IkX(),
                    "OPEN"
                )
            }
        }
    }

    override fun apply(input: Any): Any? {
        return when (third) {
            0 -> {
                // run the given statement and query, then drop events that reached the retry limit
                val store = owner as EventStore
                val statement = first as String?
                val query = second as String
                val database = input as SQLiteDatabase
                // Three steps run in order. The caller's statement executes first. The query's
                // cursor is then handed to StoreCursorFunction along with the store. Last, events
                // with 16 or more attempts are deleted, so the cursor step still sees those rows
                // before the purge.
                database.compileStatement(statement).execute()
                EventStore.tryWithCursor(database.rawQuery(query, null), StoreCursorFunction(store, 1))
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
                null
            }
            else -> {
                // build the metrics report from the dropped-event counts
                val store = owner as EventStore
                @Suppress("UNCHECKED_CAST")
                val droppedBySource = first as MutableMap<String?, MutableList<LogEventDropped>>
                val builder = second as Session.SessionBuilder
                val cursor = input as Cursor
                // Each cursor row holds a log source, a reason code and a drop count.
                while (cursor.moveToNext()) {
                    val logSource = cursor.getString(0)
                    val reasonCode = cursor.getInt(1)
                    var reason = LogEventDropped.Reason.REASON_UNKNOWN
                    // Codes 1–6 map to named reasons. Code 0 stays REASON_UNKNOWN silently; any
                    // other code also stays REASON_UNKNOWN but is logged first. For example, code
                    // 9 is logged and then counted as unknown.
                    if (reasonCode != 0) {
                        if (reasonCode == 1) {
                            reason = LogEventDropped.Reason.MESSAGE_TOO_OLD
                        } else if (reasonCode == 2) {
                            reason = LogEventDropped.Reason.CACHE_FULL
                        } else if (reasonCode == 3) {
                            reason = LogEventDropped.Reason.PAYLOAD_TOO_BIG
                        } else if (reasonCode == 4) {
                            reason = LogEventDropped.Reason.MAX_RETRIES_REACHED
                        } else if (reasonCode == 5) {
                            reason = LogEventDropped.Reason.INVALID_PAYLOD
                        } else if (reasonCode == 6) {
                            reason = LogEventDropped.Reason.SERVER_ERROR
                        } else {
                            Logging.debug(
                                "SQLiteEventStore",
                                "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                reasonCode
                            )
                        }
                    }
                    val count = cursor.getLong(2)
                    // Counts are grouped by log source in the caller's map, and a source's list is
                    // created on its first row. A null source is used as a key like any other.
                    if (!droppedBySource.containsKey(logSource)) {
                        droppedBySource[logSource] = ArrayList()
                    }
                    (droppedBySource[logSource] as MutableList<LogEventDropped>).add(LogEventDropped(count, reason))
                }
                // Each source becomes one Group that holds a read-only view of that source's drop
                // list.
                for (entry in droppedBySource.entries) {
                    val group = Group(entry.key, Collections.unmodifiableList(entry.value))
                    builder.items.add(group)
                }
                // The current time comes from the store clock. MetricsWindowReader builds the
                // interval from the last upload time, read inside a transaction. endTransaction
                // sits in finally so the transaction closes even if the read throws.
                val now = store.clock.getTime()
                val database = store.database()
                database.beginTransaction()
                val interval: Interval?
                try {
                    interval = EventStore.tryWithCursor(
                        database.rawQuery(
                            "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                            arrayOf()
                        ),
                        MetricsWindowReader(now)
                    ) as Interval?
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                builder.bounds = interval
                // Storage use uses the same page_count × page_size arithmetic as the write path,
                // but the limit comes from EventStoreConfig.DEFAULT rather than from the store's
                // own config.
                val pageCount = store.database().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val usedBytes = store.database().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                val storageLimit = EventStoreConfig.DEFAULT.storageLimit
                val usage = StorageUsage(usedBytes, storageLimit)
                builder.region = GlobalMetrics(usage)
                builder.title = store.namespaceProvider.get()
                // The Session is assembled from the builder's fields and becomes the return value
                // of apply.
                Session(
                    builder.bounds,
                    Collections.unmodifiableList(builder.items) as List<Group>,
                    builder.region,
                    builder.title
                )
            }
        }
    }

    /**
     * Logs the clicked device's name, IP address and manufacturer, runs the integrity check, hides
     * the keyboard, and then branches on whether the device matches the expected identity.
     */
    override fun onItemClick(data: Any?, index: Int) {
        val activity = owner as FragmentActivity
        val languageCode = first as String?
        val searchFragment = second as WifiSearchFragment2
        val unit = data as ConnectableDevice
        Logger2.info(Strings.decode("", "") +
                unit.getFriendlyName() +
                "," +
                unit.getIpAddress() +
                "," +
                unit.getManufacturer()
        )
        // Compares a slice of a token read from the activity with reference bytes. When the
        // current millisecond value is even, only a prefix bounded by IntegrityChecker.nextIndex
        // is compared; when it is odd, the whole arrays are compared. A mismatch or any exception
        // calls reportFailure.
        try {
            val encData = IntegrityChecker.readToken(activity)
            val encBytes = encData.substring(1296, 1327).
            toByteArray(Charsets.UTF_8)
            val refBytes = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = IntegrityChecker.nextIndex(0, encBytes.size / 2)
                var ok = true
                for (i in 0..limit) {
                    if (encBytes[i] != refBytes[i]) {
                        ok = false
                        break
                    }
                }
                if (!ok) {
                    IntegrityChecker.reportFailure()
                }
            } else if (!Arrays.equals(refBytes, encBytes)) {
                IntegrityChecker.reportFailure()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            IntegrityChecker.reportFailure()
        }
        KeyboardUtils.hide(activity)

        if (DeviceMatcher.matchesDeviceIdentity(unit)) {
            val dialog: LanguageDialog
            // The dialog's flag is false when the device's friendly name equals the string in
            // `first`, and true otherwise. Only the true case can log analytics, and only when
            // searchFragment.shouldTrack is set.
            if (languageCode != null && languageCode == unit.getFriendlyName()) {
                dialog = LanguageDialog.LanguageDialogFactory.create(
                    activity, unit.getFriendlyName(),
                    false
                )
            } else {
                dialog = LanguageDialog.LanguageDialogFactory.create(
                    activity, unit.getFriendlyName(),
                    true
                )
                if (searchFragment.shouldTrack) {
                    Analytics.logEvent(
                        searchFragment.activity,
                        Strings.decode("", ""),
                        Strings.decode("", "")
                    )
                }
            }
            val callback = WifiSearchFragment2.ConnectConfirmListener(
                activity,
                unit,
                searchFragment
            )
            // The dialog's boolean result is forwarded to ConnectConfirmListener.onConfirm for
            // this device and fragment.
            dialog.callback = object : LanguageDialog.ResultListener { override fun onResult(result: Boolean) = callback.onConfirm(result) }
            dialog.show()
        } else {
            // A device that fails the identity match gets no dialog; a link is opened through
            // StoreLauncher instead.
            StoreLauncher.openLink(
                searchFragment.requireContext(),
                Strings.decode("", "")
            )
        }
    }

    /**
     * `owner` is the Record for the device's tile. A non-null info result is written into its note
     * as text. A WebRequestTask, with 2 as its last argument, is then posted to the fragment's
     * activity UI thread; if the activity is null, nothing is posted.
     */
    override fun onResult(result: MediaInfo2?) {
        val tile = owner as Record
        val adapter = first as WifiSearchFragment2
        val unit = second as ConnectableDevice
        val result1 = result as MediaInfo2?
        Logger2.info(Strings.decode("", ""))
        if (result1 != null) {
            tile.note = result1.toString()
        }
        val parent: Activity? = adapter.activity
        parent?.runOnUiThread(
            WebRequestTask(
                adapter,
                tile,
                parent, unit,
                2
            )
        )
    }

}
