/*
 * Runs one of two jobs, picked by type. Type 0 reports a failed image load in
 * WebCastImageActivity: it closes the loading dialog, shows an error toast and logs an analytics
 * event carrying resId and the connection's response message. Any other type reads raw resource
 * resId into one string. It then hands that string, or null on failure, with the callback to
 * AppExecutor.instance.runOnMain.
 */
package app.ui2

import app.analytics.Analytics
import android.widget.Toast
import text.Strings as StringCipher
import app.browser.SharedValues
import app.media3.AppExecutor
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import kotlin.jvm.internal.Ref
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.WebCastImageActivity
import smart.tv.remote.control.roku.base.BaseApp

class BackgroundTaskRunnable(
    private val target: Any,
    private val resId: Int,
    private val type: Int,
    private val extra: Any
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val activity = target as WebCastImageActivity
                // extra must be a Ref.ObjectRef whose element is an HttpURLConnection, or these
                // casts throw.
                val connRef = extra as Ref.ObjectRef<*>

                activity.loadingDialog?.dismiss()
                Toast.makeText(
                    activity,
                    R.string.error_loading_image,
                    Toast.LENGTH_SHORT
                ).show()

                val eventName = StringCipher.decode("", "")

                // The event detail is two decoded pieces around resId, followed by the response
                // message.
                val sb = StringBuilder()
                sb.append(StringCipher.decode("", ""))
                sb.append(resId)
                sb.append(StringCipher.decode("", ""))
                sb.append((connRef.element as HttpURLConnection).responseMessage)

                Analytics.logEvent(activity, eventName, sb.toString())
            }

            else -> {
                // The cast keeps no value, but it throws unless target is a SharedValues.
                target as SharedValues
                val callback = extra as SharedValues.ValueCallback

                val baseApp = BaseApp.instance

                // This is null when BaseApp.instance is null or reading throws IOException, and
                // the callback then receives null.
                val jsonString = baseApp?.let { appValue ->
                    try {
                        val res = appValue.getResources()
                        val ips = res.openRawResource(resId)
                        val reader = BufferedReader(InputStreamReader(ips))

                        val sb = StringBuilder()
                        var line = reader.readLine()
                        // readLine drops line endings, so lines join with nothing between them:
                        // "{" and "}" become "{}".
                        while (line != null) {
                            sb.append(line)
                            line = reader.readLine()
                        }

                        sb.toString()
                    } catch (ex: IOException) {
                        ex.printStackTrace()
                        null
                    }
                }

                AppExecutor.instance.runOnMain(
                    androidx.fragment.app.X6f_2(
                        21,
                        callback,
                        jsonString
                    )
                )
            }
        }
    }
}
