/*
 * Runs one of several deferred actions chosen by taskId, casting its three untyped arguments to
 * the types that branch expects. Ids 0 to 4 each hand their arguments to another object and
 * return. Any other id performs a blocking HTTP GET with headers taken from secondArg, then posts
 * the result to the main thread through AppExecutor.
 */
package app.dispatch

import android.os.Handler
import retrofit2.Callback as ApiCallback
import retrofit2.Response as ApiResponse
import retrofit2.Call as ApiCall
import app.browser.RequestHelper
import app.browser.ResponseCallback
import app.media3.AppExecutor
import okhttp3.Headers
import okhttp3.OkHttpClient as HttpClient
import okhttp3.Request as HttpRequest
import okhttp3.Response as HttpResponse
import okhttp3.ResponseBody
import app.queue.TaskQueue
import app.async.DispatchRunnable as RunTask
import text.Strings
import com.inmobi.media.N1
import com.inmobi.media.T1
import com.inmobi.media.eb
import com.inmobi.media.jb
import java.io.IOException

class TaskRunnable(
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val thirdArg: Any?,
    @JvmField val taskId: Int
) : Runnable {
    override fun run() {
        when(taskId) {
            0 -> {
                val activeStrategy: NoOpAdapter = firstArg as NoOpAdapter
                val pQueue: TaskQueue = secondArg as TaskQueue
                val i: NoOpListener = thirdArg as NoOpListener
                pQueue.process()
                return
            }
            1 -> {
                val listenerImpl = firstArg as com.google.firebase.storage.B_2
                val result = thirdArg as com.google.firebase.storage.Qd_2.IkX_2?
                listenerImpl.k.Ui(secondArg, result)
                return
            }
            2 -> {
                T1.a(firstArg as N1?, secondArg as T1?, thirdArg as Handler?)
                return
            }

            3 ->  {
                eb.c(firstArg as String?, secondArg as Map<String, String>?, thirdArg as jb?)
                return
            }

            4 ->  {
                val call = firstArg as ApiCall<Any?>
                val apiCallback = secondArg as ApiCallback<Any?>
                val response = thirdArg as ApiResponse<Any?>?
                if (call.isCanceled()) {
                    apiCallback.onFailure(call, IOException("Canceled"))
                } else {
                    apiCallback.onResponse(call, response)
                }
                return
            }
        }
        // Every taskId outside 0 to 4 reaches here, and firstArg must be a non-null URL string or
        // this cast throws before the try block.
        val request = firstArg as String
        val map = secondArg as Map<*, *>?
        val responseCallback = thirdArg as ResponseCallback?

        Strings.decode("", "")

        val headersBuilder : Headers.Builder  = Headers.Builder()
        if (map != null && !map.isEmpty()) {
            for (entry in map.entries) {
                // Each key and value must be a non-null String; any other entry throws here,
                // outside the try, and escapes run.
                headersBuilder.add(entry.key as String, entry.value as String)
            }
        }
        try {
            val client: HttpClient = RequestHelper.helper
            val requestBuilder = HttpRequest.Builder()
            requestBuilder.url(request)
            requestBuilder.headers(headersBuilder.build())
            requestBuilder.method("GET", null)
            val execute: HttpResponse = client.newCall(requestBuilder.build()).execute()

            Strings.decode("", "")
            Strings.decode("", "")
            // Only a 2xx status posts the body text; a non-2xx status or a caught exception falls
            // through to the post below.
            if (execute.isSuccessful()) {
                val fG: ResponseBody? = execute.body()
                val str: String? = fG?.string()
                AppExecutor.INSTANCE.runOnMain(RunTask(21, responseCallback, str))
                return
            }
        } catch (xe2: Exception) {
            xe2.printStackTrace()
        }
        // Reached on a non-2xx status or a caught exception, so each request ends with one of the
        // two main-thread posts.
        AppExecutor.INSTANCE.runOnMain(androidx.activity.OJ_2(responseCallback, 19))
    }
}
