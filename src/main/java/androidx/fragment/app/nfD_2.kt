package androidx.fragment.app

import app.device.DeviceMediaService
import app.device2.ResultCallback
import app.connect.DeviceInfo
import app.device.media.DeviceMediaBrowser
import app.device.media.SonyApi
import org.json.JSONObject
import app.logging.Logger2
import app.util.CommonUtils
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import model.Record
import smart.tv.remote.control.roku.db.AppDatabase
import text.FieldAppender
import text.Strings

/**
 * App work run on a thread or posted, chosen by [kind].
 * - 23: fetches the Roku player's channels into the session's cachedItems, or null when it does not answer.
 * - 24: the TV opens the given app of its list.
 * - 21: saves a record; 16: nothing.
 * - 3: runs the runnable and hands its failure to the handler.
 */
class nfD_2(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {

    override fun run() {
        when (kind) {
            23 -> {
                val service = first as DeviceMediaService
                @Suppress("UNCHECKED_CAST")
                val callback = second as ResultCallback<List<DeviceInfo>>?
                val address = service.ipAddress
                val items: ArrayList<DeviceInfo>? = try {
                    val xml = httpGet(ecpUrl(service, Strings.decode("", "")))
                    CommonUtils.parseXmlItems(address ?: "", xml)
                } catch (e: Exception) {
                    Logger2.log(Strings.decode("", "") + e)
                    null
                }
                if (items != null) {
                    service.cachedItems.clear()
                    service.cachedItems.addAll(items)
                }
                callback?.onResult(items)
            }

            24 -> SonyApi.call(first as DeviceMediaBrowser, SonyApi.SERVICE_APP_CONTROL,
                SonyApi.rpc(Strings.decode("", ""),
                Strings.decode("", "") + JSONObject.quote((second as DeviceInfo).ipAddress) + Strings.decode("", ""), 601), null)

            // Saves the record the search connected, with the TV's info in its note.
            21 -> AppDatabase.getInstance(first as android.content.Context).getDao().update(second as Record)

            // Posted once the remote screen's TV info is saved; the screen shows none of it.
            16 -> {}

            3 -> {
                val runnable = first as Runnable
                val handler = second as work.ErrorReporter.ErrorReporterHandler
                try {
                    runnable.run()
                } catch (e: Exception) {
                    handler.onError(e)
                }
            }

            else -> throw IllegalArgumentException("nfD_2 kind $kind")
        }
    }

    companion object {
        @JvmStatic
        fun ecpUrl(service: DeviceMediaService, path: String): String {
            val builder = StringBuilder(Strings.decode("", ""))
            FieldAppender.appendPart(builder, service.ipAddress, "", "")
            return builder.append(Strings.decode("", "")).append(path).toString()
        }

    /** GETs [url] with 6 s timeouts and returns the body as UTF-8. */
        @JvmStatic
        fun httpGet(url: String): String {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.connectTimeout = 6000
                connection.readTimeout = 6000
                connection.requestMethod = "GET"
                val out = ByteArrayOutputStream()
                connection.inputStream.use { it.copyTo(out) }
                return out.toString("UTF-8")
            } finally {
                connection.disconnect()
            }
        }
    }
}
