/*
 * Loads up to 100 rows from a table in the store's database on whichever thread runs it, maps each
 * row to a MediaEntry, and replaces the store's entry list with them. The query has no filter and
 * passes an ordering and the limit as a string, so the list keeps the query's order. A failure
 * while reading leaves the store's list untouched.
 */
package app.browser

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import text.Strings as StringDecoder
import app.media3.IoHashUtils
import app.browser.MediaEntry as HistoryRecord

class HistoryLoader(
    val store: RecentCache
) :
    Runnable {
    /**
     * Sent to the query as "100", the maximum number of rows returned.
     */
    val limit: Int = 100

    override fun run() {
        val records: MutableList<HistoryRecord> = ArrayList<HistoryRecord>()
        try {
            val database: SQLiteDatabase = store.dbHelper.getReadableDatabase()
            // A closed database ends the run without touching the stored entries.
            if (!database.isOpen()) {
                return
            }
            val cursor: Cursor? = database.query(
                StringDecoder.lookup("", ""),
                null as Array<String?>?,
                null as String?,
                null as Array<String?>?,
                null as String?,
                null as String?,
                StringDecoder.lookup("", ""),
                limit.toString()
            )
            while (cursor != null && cursor.moveToNext()) {
                var record = HistoryRecord()
                record.url =
                    cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.lookup("", "")))
                record.name =
                    cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.lookup("", "")))
                record.format =
                    cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.lookup("", "")))
                val timestamp: Long = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.lookup("", "")))
                // selected is true for any stored value other than -1, including 0.
                record.selected = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder.lookup("", ""))) != -1
                records.add(record)
            }
            IoHashUtils.closeQuietly(cursor)
            database.close()
            StringDecoder.lookup("", "")
            StringDecoder.lookup("", "") + records.size
            StringDecoder.lookup("", "")
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        val all = this.store.entries
        try {
            // Clearing and then calling addAll replaces the contents in place, so holders of the
            // same list see the new rows; an error here is only logged.
            all.clear()
            all.addAll(records)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
