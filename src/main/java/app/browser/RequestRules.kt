/*
 * Bundles a page's base URL, cookie, user agent and headers with a set of compiled regex patterns
 * exposed through getters. Every pattern is compiled anew for each instance during construction.
 * The companion's createRequest builds a DefaultMediaItem from a found media URL, and
 * JsonResponseHandler queues what it returns.
 */
package app.browser

import app.media3.DefaultMediaItem
import java.util.regex.Pattern

class RequestRules(baseUrl: String, cookie: String?, userAgent: String?, headers: Map<String, String>?) {
    /**
     * A pattern string that fails to compile makes the constructor throw PatternSyntaxException.
     */
    private val adPattern: Pattern = Pattern.compile(DT.Ui_2.t6g("", ""))
    private val phonePattern: Pattern = Pattern.compile(DT.Ui_2.t6g("", ""))
    private val linkPattern: Pattern = Pattern.compile(DT.Ui_2.t6g("", ""))

    init {
        // compiled but never stored
        Pattern.compile(DT.Ui_2.t6g("", ""))
        Pattern.compile(DT.Ui_2.t6g("", ""))
        Pattern.compile(DT.Ui_2.t6g("", ""))
        Pattern.compile(DT.Ui_2.t6g("", ""))
        Pattern.compile(DT.Ui_2.t6g("", ""))
    }

    private val pkPattern: Pattern = Pattern.compile(DT.Ui_2.t6g("", ""))
    private val imagePattern: Pattern = Pattern.compile(DT.Ui_2.t6g("", ""))
    private val scriptPattern: Pattern = Pattern.compile(DT.Ui_2.t6g("", ""))
    private val videoPattern: Pattern = Pattern.compile(DT.Ui_2.t6g("", ""))
    /**
     * The JvmName renames the generated getter, which would otherwise clash with the explicit
     * getMediaPattern(); the same holds for schemePattern, headers, cookie and userAgent.
     */
    @get:JvmName("mediaPatternValue") val mediaPattern: Pattern = Pattern.compile(DT.Ui_2.t6g("", ""))
    private val hostSuffix: String = DT.Ui_2.t6g("", "")
    @get:JvmName("schemePatternValue") val schemePattern: Pattern = Pattern.compile(DT.Ui_2.t6g("", ""))
    private val pathPattern: Pattern = Pattern.compile(DT.Ui_2.t6g("", ""))


    fun getHostSuffix(): String {
        return hostSuffix
    }

    fun getPhonePattern(): Pattern {
        return phonePattern
    }

    fun getPkPattern(): Pattern {
        return pkPattern
    }

    fun getMediaPattern(): Pattern {
        return mediaPattern
    }

    fun getAdPattern(): Pattern {
        return adPattern
    }

    fun getLinkPattern(): Pattern {
        return linkPattern
    }

    fun getPathPattern(): Pattern {
        return pathPattern
    }

    fun getVideoPattern(): Pattern {
        return videoPattern
    }

    fun getSchemePattern(): Pattern {
        return schemePattern
    }

    fun getImagePattern(): Pattern {
        return imagePattern
    }

    fun getScriptPattern(): Pattern {
        return scriptPattern
    }




    fun getBaseUrl(): String {
        return baseUrl
    }

    /**
     * Declared after its getter; getBaseUrl is only callable once construction is finished, so it
     * never sees an unset value.
     */
    private val baseUrl: String = baseUrl

    fun getHeaders(): Map<String, String>? {
        return headers
    }

    @get:JvmName("headersValue") val headers: Map<String, String>? = headers

    @get:JvmName("cookieValue") val cookie: String? = cookie

    fun getCookie(): String? {
        return cookie
    }
    @get:JvmName("userAgentValue") val userAgent: String? = userAgent


    fun getUserAgent(): String? {
        return userAgent
    }



    companion object {
        /**
         * The URL comes from onMediaFound and the title from videoName; duration is always 0, so
         * the null check always passes, and host is always null. For example, createRequest(rules,
         * "u", h, "n") gives url "u", headers h, title "n", duration 0 and host null.
         */
        fun createRequest(urlScanConfig: RequestRules, onMediaFound: String?, headers2: Map<String, String>?, videoName: String?): DefaultMediaItem {
            val duration: Long? = 0L
            val mediaItem = DefaultMediaItem()
            mediaItem.key = DT.Ui_2.t6g("", "")
            mediaItem.url = onMediaFound
            mediaItem.headers = headers2
            mediaItem.title = videoName
            if (duration != null) {
                mediaItem.duration = duration
            }
            mediaItem.host = null
            return mediaItem
        }
    }

}
