/*
 * Suspend lambda that loads every stored Record through the DAO and scans them in order. It
 * returns the first record whose level, detail and status all equal those of the given record.
 */
package app.ui

import app.analytics.AppContextHolder as AppContext
import model.Record
import kotlinx.coroutines.CoroutineScope
import smart.tv.remote.control.roku.db.AppDatabase

class FindChannelCoroutine(
    y: Record?,
) : suspend (CoroutineScope) -> Record? {
    private val b: Record? = y

    // Returns the stored record that matches type, address and port, or null
    override suspend fun invoke(scope: CoroutineScope): Record? {
        if (b != null) {
            // The whole table is read and compared one row at a time. If several rows match, the
            // first in the returned order wins, and a null input skips the query entirely.
            for (item in AppDatabase.getInstance(AppContext.get()).getDao().getAll()) {
                if (item.level == b.level && item.detail == b.detail && item.status == b.status) {
                    return item
                }
            }
        }
        return null
    }

}
