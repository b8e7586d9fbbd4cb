/*
 * Reads a stored string from DateHelper and parses it with Gson as a JSON list of StampRecord
 * entries.
 */
package app.matches

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.geotag.model.LayoutFitListener as StampRecord
import java.util.ArrayList

internal class NotificationSetIdLoader {
    suspend fun load(): List<StampRecord> {
        val gson = Gson()
        val s = DateHelper.loadNotificationSetId()
        // A null or empty string gives a new empty list, with no parse.
        return if (s.isNullOrEmpty()) {
            ArrayList()
        } else {
            gson.fromJson<List<StampRecord>>(s, NotificationSetIdType().type)
        }
    }

    /**
     * The subclass keeps the list's element type, which erasure would otherwise hide from Gson.
     */
    private class NotificationSetIdType : TypeToken<List<StampRecord>>()
}
