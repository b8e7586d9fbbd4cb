package app.dispatch2

import android.widget.Toast
import app.binding.InputListBinding
import app.dispatch4.TaskRunnable
import app.media3.AppExecutor
import app.ui2.BackgroundTaskRunnable
import kotlin.jvm.internal.Ref
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.WebCastImageActivity
import text.Strings
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Background steps of the web-image screen; kind 2 asks the image-search service for result page [page] of the typed words. */
class UiUpdateRunnable(val target: Any, val page: Int, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            2 -> {
                val activity = target as WebCastImageActivity
                val query = (activity.binding as InputListBinding).searchEdit.text.toString().trim()
                val connRef = Ref.ObjectRef<HttpURLConnection>()
                try {
                    val address = Strings.decode("", "") + URLEncoder.encode(query, "UTF-8") +
                        Strings.decode("", "") + page
                    val connection = URL(address).openConnection() as HttpURLConnection
                    connRef.element = connection
                    connection.connectTimeout = 15000
                    connection.readTimeout = 15000
                    val code = connection.responseCode
                    if (code != HttpURLConnection.HTTP_OK) {
                        AppExecutor.INSTANCE.runOnMain(BackgroundTaskRunnable(activity, code, 0, connRef))
                        return
                    }
                    val json = connection.inputStream.bufferedReader().use { it.readText() }
                    AppExecutor.INSTANCE.runOnMain(TaskRunnable(14, json, activity))
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppExecutor.INSTANCE.runOnMain {
                        activity.loadingDialog?.dismiss()
                        Toast.makeText(activity, R.string.error_loading_image, Toast.LENGTH_SHORT).show()
                    }
                } finally {
                    connRef.element?.disconnect()
                }
            }
        }
    }
}
