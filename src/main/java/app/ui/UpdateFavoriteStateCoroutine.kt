/*
 * Writes the given channel record back through the app database DAO's update, using the context
 * from AppContextHolder; invokeSuspend must be called from a coroutine.
 */
package app.ui

import app.analytics.AppContextHolder
import model.Record as ChannelRecord
import smart.tv.remote.control.roku.db.AppDatabase

class UpdateFavoriteStateCoroutine(private val channel: ChannelRecord) {
    suspend fun invokeSuspend() {
        AppDatabase
            .getInstance(AppContextHolder.getContext())
            .getDao()
            .update(channel)
    }
}
