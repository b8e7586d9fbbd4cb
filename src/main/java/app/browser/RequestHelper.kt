/*
 * Shares one OkHttpClient and runs each fetch as a TaskRunnable, given url, headers, callback and
 * 5, on AppExecutor's background runner.
 */
package app.browser

import app.media3.AppExecutor
import okhttp3.OkHttpClient as HttpClient
import app.dispatch.TaskRunnable

object RequestHelper {
    @JvmField
    val helper = HttpClient()
    @JvmStatic
    fun fetch(url: String, headers: Map<String, String>?, callback: ResponseCallback?) {
        AppExecutor.getInstance().runInBackground(TaskRunnable(url, headers, callback, 5))
    }
}
