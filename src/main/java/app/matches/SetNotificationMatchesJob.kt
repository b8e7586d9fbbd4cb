/*
 * Keeps a de-duplicated list of match ids under notificationKey, saved as the list's toString
 * text.
 */
package app.matches

import app.analytics.AppContextHolder
import prefs.SharedPrefsHelper

/**
 * Appends a match id to the id list stored under the given key.
 */
class SetNotificationMatchesJob(
    private val reminderRepository: ReminderRepository,
    private val notificationKey: String,
    private val matchId: Int,
) {
    fun run() {
        val idList = mutableListOf<Int>()

        val existing = ReminderRepository.loadIdList(notificationKey)

        if (existing.isEmpty()) {
            idList.add(matchId)
            SharedPrefsHelper.putString3(AppContextHolder.context(), notificationKey, idList.toString())
        } else {
            idList.addAll(existing)
            idList.add(matchId)
            // distinct keeps the first occurrence of each id, in order. For example, stored [3, 7]
            // plus id 3 gives [3, 7, 3], which is saved as "[3, 7]".
            val distinct = idList.distinct()
            SharedPrefsHelper.putString3(AppContextHolder.context(), notificationKey, distinct.toString())
        }
    }
}
