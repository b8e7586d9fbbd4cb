/*
 * Handles a text response by taking the first capture group of mediaPattern, parsing it as JSON,
 * and passing three of its string fields with the cookie from requestParams to a new
 * WebVideoBridge. A null response, no match, or invalid JSON all end silently, as does onError.
 */
package app.browser

import text.Strings as StringDecoder
import java.util.regex.Matcher
import java.util.regex.Pattern
import org.json.JSONObject

class InfoResponseParser(val mediaPattern: Pattern, val requestParams: RequestRules) :
    ResponseCallback {
    override fun onError() {}

    override fun onResult(response: String?) {
        if (response != null) {
            val matcher: Matcher = mediaPattern.matcher(response)
            if (matcher.find()) {
                val group: String? = matcher.group(1)
                if (group != null) {
                    val json: JSONObject
                    try {
                        json = JSONObject(group)
                    } catch (e: Exception) {
                        return
                    }

                    // optString gives an empty string for a missing field, so the bridge is still
                    // called, with blanks in its place.
                    WebVideoBridge().onInfoGet(
                        requestParams.cookie,
                        json.optString(StringDecoder.lookup("", "")),
                        json.optString(StringDecoder.lookup("", "")),
                        json.optString(StringDecoder.lookup("", "")),
                        ""
                    )
                }
            }
        }
    }
}
