/*
 * Runs one logging job: type 0 writes an error entry through Logger2, and every other type is
 * wrapped in a DownloadItem and passed to the DownloadQueue singleton.
 */
package app.logging2

import app.logging2.Logger2
import android.text.TextUtils
import app.browser.DownloadQueue
import app.media3.DownloadItem
import text.Strings

class LogTask(
    val taskType: Int,
    val message: String?,
    val timestamp: String,
    val extra: String
) : Runnable {

    override fun run() {

        when (taskType) {
            0 ->
                Logger2.logError(message!!, timestamp, extra)
            else -> {
                // The timestamp is compared with Strings.getString("", "") and replaced by that
                // same call's result when they match.
                val item = DownloadItem()
                item.message = message
                if (TextUtils.equals(timestamp, Strings.getString("", ""))) {
                    item.timestamp = Strings.getString("", "")
                } else {
                    item.timestamp = timestamp
                }
                item.extra = extra
                DownloadQueue.getInstance().getInInfo(item)
            }
        }
    }
}
