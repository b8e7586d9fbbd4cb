/*
 * Writes each non-null response to a fixed file in the media cache directory, then extracts JSON
 * from the first capture group of schemePattern. It walks nested objects down to a play-URL array.
 * The first entry whose format field equals a looked-up value is handed, with the metadata label
 * and reportCallback, to an ActionHandler with a new HistoryAdapter. A missing object at any level
 * ends the method without dispatching.
 */
package app.browser

import text.Strings as StringDecoder
import app.vimeo.ActionHandler
import app.media3.MediaUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.regex.Matcher
import org.json.JSONArray
import org.json.JSONObject

class SaveAndParseHandler(
    val state: RequestRules,
    val reportCallback: Map<String, String>?
) : ResponseCallback {
    override fun onError() {}

    override fun onResult(response: String?) {
        if (response != null) {
            val dir = MediaUtils.getCacheDirectory()
            val file = File(dir, StringDecoder.lookup("", ""))
            val filePath = file.absolutePath

            try {
                // FileOutputStream truncates any earlier content and toByteArray encodes as UTF-8;
                // a write error is only logged, and parsing still proceeds on the in-memory
                // response.
                val stream = FileOutputStream(filePath)
                stream.write(response.toByteArray())
                stream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            val matcher: Matcher =
                state.schemePattern.matcher(response)
            if (matcher.find()) {
                val group: String? = matcher.group(1)
                if (group != null) {
                    val root: JSONObject
                    try {
                        root = JSONObject(group)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                    var meta: JSONObject? = root.optJSONObject(StringDecoder.lookup("", ""))
                    if (meta != null) {
                        meta.optLong(StringDecoder.lookup("", ""))
                    }
                    // label is null when the metadata object is missing.
                    val label = meta?.optString(StringDecoder.lookup("", ""))
                    val videoObj: JSONObject? = root.optJSONObject(StringDecoder.lookup("", ""))
                    var playUrls: JSONArray? = null

                    if (videoObj != null) {
                        var playInfo: JSONObject? = videoObj.optJSONObject(StringDecoder.lookup("", ""))
                        if (playInfo != null) {
                            var playUrlObj: JSONObject? = playInfo.optJSONObject(StringDecoder.lookup("", ""))
                            if (playUrlObj != null) {
                                playUrls = playUrlObj.optJSONArray(StringDecoder.lookup("", ""))
                            }
                        }
                    }

                    if (playUrls != null) {
                        var len: Int = playUrls.length()
                        // Runs from 0 to len - 1, so an empty array dispatches nothing; with three
                        // entries and a match at index 1, index 2 is never read.
                        for (i in 0..len - 1) {
                            // A non-object element makes getJSONObject throw, and nothing here
                            // catches it.
                            var urlObj = playUrls.getJSONObject(i)
                            var format = urlObj.optString(StringDecoder.lookup("", ""))
                            if (format == StringDecoder.lookup("", "")) {
                                var selectedUrl = urlObj.optString(StringDecoder.lookup("", ""))

                                var handler = ActionHandler()
                                handler.label = label
                                handler.handle(state.userAgent, selectedUrl, reportCallback, HistoryAdapter())
                                // Only the first matching format is handled.
                                break
                            }
                        }
                    }
                }
            }
        }
    }
}
