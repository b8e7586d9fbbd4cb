package app.matches

import app.analytics.AppContextHolder
import app.geotag.model.StampRecord
import app.util.Strings
import prefs.SharedPrefsHelper

class SetNotificationSetIdAction(
    private val eventType: StampRecord,
    private val isAdding: Boolean
) {
    suspend fun run() {
        val existingJson = MatchesDataHelper.getNotificationSetIdFromSp()
        val gson = PGK.q_2()

        if (existingJson == null || existingJson.isEmpty()) {
            val list = mutableListOf<StampRecord>()
            list.add(eventType)
            val s1 = gson.tb(list)
            SharedPrefsHelper.putString3(AppContextHolder.context(), Strings.decode("", ""), s1)
        } else {
            val typeToken = object : S6.IkX_2<List<StampRecord>>() {}
            val existingList: List<StampRecord> = gson.f(existingJson, typeToken.f)
            if (isAdding) {
                val combined = mutableListOf<StampRecord>()
                combined.addAll(existingList)
                combined.add(eventType)
                val distinct = combined.distinctBy { obj -> obj.index }
                val s2 = gson.tb(distinct)
                SharedPrefsHelper.putString3(AppContextHolder.context(), Strings.decode("", ""), s2)
            } else {
                val filtered = mutableListOf<StampRecord>()
                for (item in existingList) {
                    val itemIndex: Int = item.index
                    val targetIndex: Int = eventType.index
                    if (itemIndex != targetIndex) {
                        filtered.add(item)
                    }
                }
                val distinct2 = filtered.distinctBy { obj -> obj.index }
                val s2 = gson.tb(distinct2)
                SharedPrefsHelper.putString3(AppContextHolder.context(), Strings.decode("", ""), s2)
            }
        }
    }
}
