/*
 * Turns the JSON captured from a response into a list of media items and a chosen type, then hands
 * them to an ActionHandler along with a RequestDispatcher carrying the duration and list. A
 * metadata object supplies the duration and name, one array supplies url/title pairs, and another
 * array is scanned for the entry whose extension equals a looked-up value.
 */
package app.browser

import text.Strings as StringDecoder
import app.vimeo.ActionHandler
import app.media3.ParcelableMedia
import java.util.regex.Matcher
import org.json.JSONObject

class ListResponseParser(val requestParams: RequestRules) :
    ResponseCallback {
    override fun onError() {}

    override fun onResult(response: String?) {
        if (response != null) {
            val matcher: Matcher =
                requestParams.mediaPattern.matcher(response)
            if (matcher.find()) {
                val group: String? = matcher.group(1)
                if (group != null) {
                    // The headers held by requestParams are passed to the handler as its third
                    // argument.
                    val handler = requestParams.headers
                    var mediaType: String? = null
                    try {
                        val json: JSONObject = JSONObject(group)
                        val meta = json.optJSONObject(StringDecoder.lookup("", ""))
                        // optLong returns 0 for a missing field, so duration is null only when the
                        // metadata object itself is absent.
                        val duration =
                            if (meta != null) meta.optLong(StringDecoder.lookup("", ""))
                                .toLong() else null
                        val name =
                            if (meta != null) meta.optString(StringDecoder.lookup("", "")) else null
                        val dataArray = json.optJSONArray(StringDecoder.lookup("", ""))
                        val mediaList = ArrayList<ParcelableMedia?>()
                        if (dataArray != null) {
                            val len = dataArray.length()
                            // Each array element becomes one ParcelableMedia in order;
                            // getJSONObject throws on a non-object element, which ends the whole
                            // parse in the catch below.
                            for (i in 0..<len) {
                                val obj = ParcelableMedia()
                                val itemObj = dataArray.getJSONObject(i)
                                obj.url = if (itemObj != null) itemObj.optString(StringDecoder.lookup("", "")) else null
                                obj.title = if (itemObj != null) itemObj.optString(StringDecoder.lookup("", "")) else null
                                mediaList.add(obj)
                            }
                        }
                        val typeArray = json.optJSONArray(StringDecoder.lookup("", ""))
                        if (typeArray != null) {
                            val typeLength = typeArray.length()
                            // The first matching entry wins; if none matches, mediaType stays null
                            // and is still passed on.
                            for (k in 0..<typeLength) {
                                val innerObj = typeArray.getJSONObject(k)
                                if (innerObj != null) {
                                    // getString throws when either field is missing, which aborts
                                    // the parse before the handler is called.
                                    val typeValue =
                                        innerObj.getString(StringDecoder.lookup("", ""))
                                    val extensionValue =
                                        innerObj.getString(StringDecoder.lookup("", ""))
                                    if (StringDecoder.lookup("", "") == extensionValue) {
                                        mediaType = typeValue
                                        break
                                    }
                                }
                            }
                        }

                        val handlerInstance = ActionHandler()
                        handlerInstance.label = name
                        handlerInstance.handle(
                            requestParams.userAgent,
                            mediaType,
                            handler,
                            RequestDispatcher(duration, mediaList)
                        )
                    } catch (e: Exception) {
                        // Any JSON error is logged and nothing is dispatched.
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
