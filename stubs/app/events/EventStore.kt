// Stand-in for the package-private surface of transport-runtime 3.1.9's SQLiteEventStore
// (getDb, config, recordLogEventDropped, getTransportContextId, tryWithCursor, Function).
package app.events

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import app.model.CornerSize
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.time.Clock
import com.google.android.datatransport.runtime.util.PriorityMapping
import javax.inject.Provider

class EventStore(
    @JvmField val clock: Clock,
    @JvmField val config: EventStoreConfig,
    private val openDatabase: () -> SQLiteDatabase,
    @JvmField val namespaceProvider: Provider<String>
) {
    interface Callback {
        fun apply(input: Any): Any?
    }

    fun database(): SQLiteDatabase = openDatabase()

    fun recordDrop(count: Long, reason: CornerSize.Reason, transportName: String?) {
        val db = database()
        db.beginTransaction()
        try {
            val args = arrayOf(transportName ?: "", reason.code.toString())
            val cursor = db.rawQuery(
                "SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args)
            val exists = tryWithCursor(cursor, object : Callback {
                override fun apply(input: Any): Any? = (input as Cursor).count > 0
            }) as Boolean
            if (exists) {
                db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + "
                        + count + " WHERE log_source = ? AND reason = ?", args)
            } else {
                val values = ContentValues()
                values.put("log_source", transportName)
                values.put("reason", reason.code)
                values.put("events_dropped_count", count)
                db.insert("log_event_dropped", null, values)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    companion object {
        @JvmField
        val DEFAULT_ENCODING: Encoding = Encoding.of("proto")

        @JvmStatic
        fun tryWithCursor(cursor: Cursor, function: Callback): Any? {
            try {
                return function.apply(cursor)
            } finally {
                cursor.close()
            }
        }

        @JvmStatic
        fun findContextId(db: SQLiteDatabase, context: TransportContext): Long? {
            val where = StringBuilder("backend_name = ? and priority = ?")
            val args = arrayListOf(context.backendName, PriorityMapping.toInt(context.priority).toString())
            val extras = context.extras
            if (extras != null) {
                where.append(" and extras = ?")
                args.add(Base64.encodeToString(extras, Base64.DEFAULT))
            } else {
                where.append(" and extras is null")
            }
            val cursor = db.query("transport_contexts", arrayOf("_id"), where.toString(),
                args.toTypedArray(), null, null, null)
            return tryWithCursor(cursor, object : Callback {
                override fun apply(input: Any): Any? =
                    (input as Cursor).let { if (it.moveToNext()) it.getLong(0) else null }
            }) as Long?
        }
    }
}

/** Stand-in for transport-runtime's package-private EventStoreConfig. */
class EventStoreConfig(
    @JvmField val storageLimit: Long,
    @JvmField val payloadLimit: Int
) {
    fun maxStorageBytes(): Long = storageLimit

    fun maxPayloadSize(): Int = payloadLimit

    companion object {
        @JvmField
        val DEFAULT = EventStoreConfig(10L * 1024 * 1024, 80 * 1024)
    }
}

/** Stand-in for SQLiteEventStore.cleanUp's cursor lambda: records events dropped at the retry limit. */
class StoreCursorFunction(private val store: EventStore, private val kind: Int) : EventStore.Callback {
    override fun apply(input: Any): Any? {
        val cursor = input as Cursor
        while (cursor.moveToNext()) {
            store.recordDrop(cursor.getInt(0).toLong(), CornerSize.Reason.MAX_RETRIES_REACHED, cursor.getString(1))
        }
        return null
    }
}

/** Stand-in for SQLiteEventStore's time-window lambda: from the last metrics upload until [now]. */
class MetricsWindowReader(private val now: Long) : EventStore.Callback {
    override fun apply(input: Any): Any? {
        val cursor = input as Cursor
        cursor.moveToNext()
        return app.model.Interval(cursor.getLong(0), now)
    }
}
