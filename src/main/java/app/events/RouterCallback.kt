/*
 * Bundles several callback interfaces into one class: the integer `third` picks the branch, and
 * each method casts the untyped slots `owner`, `first` and `second` to the types it expects. The
 * media-save callback builds a new DefaultMediaItem and posts it to the main thread. The paid-ad
 * callback forwards ad revenue to a banner or native ad manager. `apply` either writes one event
 * into the SQLite event store or reads stored events back from a cursor. The ad-state callback
 * either logs an analytics event or releases the shared interstitial ad. Each instance must be
 * built with slot values that match the method that will fire, otherwise the casts throw
 * ClassCastException.
 */
package app.events

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import android.util.Base64
import ads.BannerAdManager
import ads.BaseAdManager
import ads.InterstitialAdManager
import ads.NativeAdManager as NativeBannerAdManager
import ads.nativeview.InterstitialLoader
import app.analytics.Analytics
import app.browser.ItemOpener
import app.consent.ConsentHelper
import app.cursor.CursorFunctions
import app.dispatch2.DispatchTask
import com.google.android.datatransport.Encoding
import ads2.InterstitialAdManager as InterstitialHolder
import app.media3.AppExecutor
import app.media3.DefaultMediaItem
import app.media3.ResultCallback
import app.model.CornerSize as LogEventDropped
import com.google.android.datatransport.runtime.util.PriorityMapping as PriorityMapper
import text.Strings
import com.google.android.datatransport.runtime.EncodedPayload
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent as EventWithContext
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import smart.tv.remote.control.roku.cast.PlaylistUtils
import java.util.Collections
import java.util.HashMap
import kotlin.math.ceil
import kotlin.math.min

/**
 * `third` is read only by onPaidEvent and apply: 2 selects the banner branch of onPaidEvent, 0
 * selects the store-write branch of apply, and any other value selects the other branch of each.
 * onResult and onStateChanged ignore it.
 */
class RouterCallback(
    @JvmField val owner: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Int
) : EventStore.Callback, OnPaidEventListener, InterstitialLoader.AdStateListener, ResultCallback<Any, Any> {

    /**
     * Acts only while the opener's activity is alive, so a result that arrives after the screen
     * closed neither touches the dialog nor dispatches anything.
     */
    override fun onResult(result: PlaylistUtils.SaveResult?, path: String?) {
        val opener = owner as ItemOpener
        val dialog: Dialog = first as ProgressDialog
        val item = second as DefaultMediaItem
        val activity = opener.activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            dialog.dismiss()
            // A null result or an empty path counts as a failure: the dialog is still dismissed,
            // but no item is dispatched.
            if (result != null && !TextUtils.isEmpty(result.path)) {
                val saved = DefaultMediaItem()
                // When result.valid is true the original URL is kept and the item is marked ready;
                // otherwise the saved path replaces the URL and ready is false.
                val useOriginal = result.valid
                if (useOriginal) {
                    saved.url = item.url
                } else {
                    saved.url = result.path
                }
                saved.ready = useOriginal
                // Headers and order are copied from the source item, so the new item keeps its
                // request headers and its position.
                saved.headers = item.headers
                saved.order = item.order
                saved.label = Strings.decode("", "")
                // The opener and the new item are handed to the main thread inside a DispatchTask
                // with code 15.
                AppExecutor.instance.runOnMain(DispatchTask(15, opener, saved))
            }
        }
    }

    /**
     * With third == 2 the slots must be a BannerAdManager, a Context and an AdView; any other
     * value expects the native manager and a NativeAd. The last argument names the format that
     * earned the value.
     */
    override fun onPaidEvent(value: AdValue) {
        when (third) {
            2 -> {
                val manager: BaseAdManager = owner as BannerAdManager
                val context = first as Context
                val adView = second as AdView
                val adUnitId = manager.getAdUnitId(context)
                // responseInfo can be null here, so the safe call passes null on to
                // reportPaidEvent instead of throwing.
                val responseInfo = adView.responseInfo
                manager.reportPaidEvent(
                    context, value,
                    adUnitId,
                    responseInfo?.IkX(),
                    "BANNER"
                )
            }
            else -> {
                val manager: BaseAdManager = owner as NativeBannerAdManager
                val context = first as Context
                val ad = second as NativeAd
                val adUnitId = manager.getAdUnitId(context)
                val responseInfo = ad.responseInfo
                manager.reportPaidEvent(
                    context, value,
                    adUnitId,
                    responseInfo?.IkX(),
                    "NATIVE_BANNER"
                )
            }
        }
    }

    /**
     * The store's callback runner supplies the input, which is a SQLiteDatabase for branch 0 and a
     * Cursor otherwise. Branch 0 returns the new event id, or -1 when the store is full; the read
     * branch returns null.
     */
    override fun apply(input: Any): Any? {
        return when (third) {
            0 -> {
                // event store save event
                val store = owner as EventStore
                val event = first as EventInternal
                val transportContext = second as TransportContext
                val database = input as SQLiteDatabase
                val pageCount = store.database()
                    .compileStatement("PRAGMA page_count")
                    .simpleQueryForLong()
                val usedBytes = store.database()
                    .compileStatement("PRAGMA page_size")
                    .simpleQueryForLong() * pageCount
                val config = store.config
                // At or over the configured maximum the event is not stored: one drop is recorded
                // under CACHE_FULL for its transport name, and -1 is returned in place of a row
                // id.
                if (usedBytes >= config.maxStorageBytes()) {
                    store.recordDrop(
                        1L,
                        LogEventDropped.Reason.CACHE_FULL,
                        event.transportName
                    )
                    -1L
                } else {
                    // An existing transport_contexts row for this context is reused, so many
                    // events share one context row. Otherwise a new row is inserted with
                    // next_request_ms set to 0.
                    val existingId: Long? = EventStore.findContextId(database, transportContext)
                    val contextId: Long
                    if (existingId != null) {
                        contextId = existingId
                    } else {
                        val values = ContentValues()
                        values.put("backend_name", transportContext.backendName)
                        values.put(
                            "priority",
                            PriorityMapper.toInt(transportContext.priority)
                        )
                        values.put("next_request_ms", 0)
                        // Extras are optional. When present they are stored as Base64 text; when
                        // null the column is left out of the insert.
                        if (transportContext.extras != null) {
                            values.put(
                                "extras",
                                Base64.encodeToString(
                                    transportContext.extras,
                                    Base64.DEFAULT
                                )
                            )
                        }
                        contextId = database.insert(
                            "transport_contexts",
                            null,
                            values
                        )
                    }
                    val maxPayloadSize = config.maxPayloadSize()
                    val payloadBytes = event.encodedPayload.bytes
                    // A payload no larger than maxPayloadSize is stored in the events row itself.
                    // A larger one leaves an empty blob there and is split across event_payloads.
                    val isInline = payloadBytes.size <= maxPayloadSize
                    val values2 = ContentValues()
                    values2.put("context_id", contextId)
                    values2.put("transport_name", event.transportName)
                    values2.put("timestamp_ms", event.eventMillis)
                    values2.put("uptime_ms", event.uptimeMillis)
                    values2.put(
                        "payload_encoding",
                        event.encodedPayload.encoding.name
                    )
                    values2.put("code", event.code)
                    values2.put("num_attempts", 0)
                    values2.put("inline", isInline)
                    values2.put("payload", if (isInline) payloadBytes else ByteArray(0))
                    // The event row is inserted first because the chunk rows and the metadata rows
                    // both reference its id.
                    val eventId: Long = database.insert("events", null,
                        values2
                    )
                    // payloads over the inline limit are stored in numbered chunks
                    if (!isInline) {
                        // Example: 2,500 bytes with a limit of 1,000 gives ceil(2.5) = 3 chunks,
                        // covering bytes 0–999, 1000–1999 and 2000–2499. The min call caps the
                        // last slice at the end of the payload.
                        val numBlocks = ceil(
                            payloadBytes.size.toDouble() / maxPayloadSize
                        ).toInt()
                        var index = 1
                        while (index <= numBlocks) {
                            val payloadArray = payloadBytes.copyOfRange(
                                (index - 1) * maxPayloadSize,
                                min(index * maxPayloadSize,
                                    payloadBytes.size
                                )
                            )
                            val values3 = ContentValues()
                            values3.put("event_id", eventId)
                            // sequence_num starts at 1. The read path sorts chunks by this column
                            // to join them back in order.
                            values3.put("sequence_num", index)
                            values3.put("bytes", payloadArray)
                            database.insert(
                                "event_payloads",
                                null,
                                values3
                            )
                            index++
                        }
                    }
                    // Each metadata key/value pair becomes its own event_metadata row, tied to the
                    // new event id.
                    for (entry in Collections.unmodifiableMap(event.metadata).entries) {
                        val values5 = ContentValues()
                        values5.put("event_id", eventId)
                        values5.put("name", entry.key as String?)
                        values5.put("value", entry.value as String?)
                        database.insert("event_metadata", null,
                            values5
                        )
                    }
                    eventId
                }
            }
            else -> {
                // read stored events of a transport context from the cursor
                val store = owner as EventStore
                @Suppress("UNCHECKED_CAST")
                val events = first as MutableList<EventWithContext>
                val transportContext = second as TransportContext
                val cursor = input as Cursor
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    // Column positions are fixed: 0 id, 1 transport name, 2 timestamp, 3 uptime, 4
                    // encoding, 5 inline payload, 6 code, 7 inline flag. The query that feeds this
                    // cursor must select its columns in that order.
                    val isInline = cursor.getInt(7) != 0
                    val builder = EventInternal.builder()
                    // EventInternal.builder() starts with empty auto metadata
                    builder.setTransportName(cursor.getString(1))
                    builder.setEventMillis(cursor.getLong(2))
                    builder.setUptimeMillis(cursor.getLong(3))
                    if (isInline) {
                        // A null encoding name falls back to EventStore.DEFAULT_ENCODING in both
                        // payload cases.
                        val encodingName = cursor.getString(4)
                        builder.setEncodedPayload(
                            EncodedPayload(
                                if (encodingName == null) EventStore.DEFAULT_ENCODING
                                else Encoding.of(encodingName),
                                cursor.getBlob(5)
                            )
                        )
                    } else {
                        val encodingName = cursor.getString(4)
                        // For a chunked event, the chunks are queried by event id in sequence_num
                        // order and passed to CursorFunctions(4). Its result is cast to the
                        // payload byte array.
                        builder.setEncodedPayload(
                            EncodedPayload(
                                if (encodingName == null) EventStore.DEFAULT_ENCODING
                                else Encoding.of(encodingName),
                                EventStore.tryWithCursor(
                                    store.database().query(
                                        "event_payloads", arrayOf("bytes"), "event_id = ?",
                                        arrayOf(id.toString()), null, null, "sequence_num"
                                    ),
                                    CursorFunctions(4)
                                ) as ByteArray
                            )
                        )
                    }
                    // The code column may be null. The builder's code is set only when the column
                    // holds a value.
                    if (!cursor.isNull(6)) {
                        builder.setCode(cursor.getInt(6))
                    }
                    val event = builder.build()
                    // Each event is appended to the caller's list together with its row id and the
                    // shared transport context. The caller reads results from that list, which is
                    // why this branch returns null.
                    events.add(EventWithContext.create(id, transportContext, event))
                }
                null
            }
        }
    }

    /**
     * ConsentHelper.handle runs with the second slot on every state change. A true state logs an
     * analytics event carrying the name from `first`. A false state releases the shared
     * interstitial ad, creating the holder first if none exists so that releaseAd is not called on
     * null.
     */
    override fun onStateChanged(state: Boolean) {
        val activity = owner as Activity
        val eventName = first as String?
        ConsentHelper.handle(second)
        if (state) {
            Analytics.logEvent(
                activity,
                Strings.decode("", ""),
                eventName
            )
        } else {
            if (InterstitialHolder.instance == null) {
                InterstitialHolder.instance = InterstitialHolder()
            }
            val manager: InterstitialAdManager? = InterstitialHolder.instance
            manager!!.releaseAd()
        }
    }

}
