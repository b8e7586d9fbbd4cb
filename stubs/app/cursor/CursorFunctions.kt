// Stand-in for transport-runtime SQLiteEventStore's package-private cursor lambda that joins an
// event's payload chunks (event_payloads rows, ordered by sequence_num) into one byte array.
package app.cursor

import android.database.Cursor
import app.events.EventStore

class CursorFunctions(private val kind: Int) : EventStore.Callback {
    override fun apply(input: Any): Any? {
        val cursor = input as Cursor
        val chunks = ArrayList<ByteArray>()
        var total = 0
        while (cursor.moveToNext()) {
            val chunk = cursor.getBlob(0)
            chunks.add(chunk)
            total += chunk.size
        }
        val result = ByteArray(total)
        var offset = 0
        for (chunk in chunks) {
            System.arraycopy(chunk, 0, result, offset, chunk.size)
            offset += chunk.size
        }
        return result
    }
}
