/*
 * Adds or removes a record in a Gson-serialized list kept in shared preferences. Records are
 * matched by their index field, and each index is kept at most once.
 */
package app.matches

import app.analytics.AppContextHolder
import app.geotag.model.LayoutFitListener as StampRecord
import text.Strings
import prefs.SharedPrefsHelper

class SetNotificationSetIdAction(
    private val eventType: StampRecord,
    private val isAdding: Boolean
) {
    suspend fun run() {
        val existingJson = DateHelper.loadNotificationSetId()
        val gson = com.google.gson.Gson()

        // With nothing stored, the written list holds only eventType, whatever isAdding is.
        if (existingJson == null || existingJson.isEmpty()) {
            val list = mutableListOf<StampRecord>()
            list.add(eventType)
            val s1 = gson.toJson(list)
            SharedPrefsHelper.putString3(AppContextHolder.context(), Strings.decode("", ""), s1)
        } else {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson can build
            // StampRecord items.
            val typeToken = object : com.google.gson.reflect.TypeToken<List<StampRecord>>() {}
            val existingList: List<StampRecord> = gson.fromJson(existingJson, typeToken.type)
            if (isAdding) {
                val combined = mutableListOf<StampRecord>()
                combined.addAll(existingList)
                combined.add(eventType)
                // distinctBy keeps the first record for each index, so an existing record wins.
                // For example, indexes [1, 2] plus a new 2 give [1, 2] with the old record kept.
                val distinct = combined.distinctBy { obj -> obj.index }
                val s2 = gson.toJson(distinct)
                SharedPrefsHelper.putString3(AppContextHolder.context(), Strings.decode("", ""), s2)
            } else {
                val filtered = mutableListOf<StampRecord>()
                for (item in existingList) {
                    val itemIndex: Int = item.index
                    val targetIndex: Int = eventType.index
                    // Every record that shares eventType's index is dropped, not just the first
                    // one.
                    if (itemIndex != targetIndex) {
                        filtered.add(item)
                    }
                }
                val distinct2 = filtered.distinctBy { obj -> obj.index }
                val s2 = gson.toJson(distinct2)
                SharedPrefsHelper.putString3(AppContextHolder.context(), Strings.decode("", ""), s2)
            }
        }
    }
}
