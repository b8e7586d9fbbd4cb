/*
 * Handles the reply to a device-list HTTP request. A 200 response body is parsed as a JSON array
 * of objects, each becoming a DeviceInfo, and the list is delivered to the result callback. After
 * that, the owning NetworkClient's postWithDetails runs whenever the body contains a marker
 * string, whatever the status code.
 */
package app.cast

import app.connect.DeviceInfo
import app.device2.ResultCallback
import okhttp3.Callback as HttpCallback
import okhttp3.Response as HttpResponse
import okhttp3.Call as HttpRequest
import org.json.JSONArray
import text.Strings
import util.StringUtils
import java.io.IOException

class ResponseHandler(callback: CastDeviceSession.ListResultWrapper, client: NetworkClient) : HttpCallback {

    val listener: ResultCallback<Any?> = callback
    val owner: NetworkClient = client

    override fun onResponse(request: HttpRequest, response: HttpResponse) {
        Strings.decode("", "")
        Strings.decode("", "")
        val responseMessage = Strings.decode("", "") + response
        Strings.decode("", "")

        val body = response.body()
        // The body can only be read once. A null body becomes the text "null", which fails the
        // JSONArray parse below and so delivers an empty list.
        val rawJson = body?.string().toString()

        Strings.decode("", "")
        val bodyMessage = Strings.decode("", "") + rawJson
        Strings.decode("", "")

        val self = owner
        val callback = listener

        // Any status other than 200 skips the callback, but the marker check below still runs.
        if (callback != null && response.code() == 200) {
            val deviceList = ArrayList<DeviceInfo>()
            // If parsing fails partway through, the devices read before the failing entry are
            // still delivered.
            try {
                val array = JSONArray(rawJson)
                val length = array.length()
                for (i in 0 until length) {
                    val item = array.optJSONObject(i)
                    val info = DeviceInfo()
                    info.id = item.optString(Strings.decode("", ""))
                    info.friendlyName = item.optString(Strings.decode("", ""))
                    info.ipAddress = item.optString(Strings.decode("", ""))
                    deviceList.add(info)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            callback.onResult(deviceList)
        }

        val marker = Strings.decode("", "")
        if (StringUtils.contains(rawJson, marker, false)) {
            self.postWithDetails()
        }
    }

    /**
     * No callback is invoked here, so the listener gets no result when the request fails.
     */
    override fun onFailure(request: HttpRequest, e: IOException) {
        Strings.decode("", "")
        Strings.decode("", "")
        val failureMessage = Strings.decode("", "") + e
        Strings.decode("", "")
    }
}
