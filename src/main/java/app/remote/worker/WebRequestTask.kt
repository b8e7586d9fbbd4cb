/*
 * Lets a single Runnable carry four jobs picked by kind. Kind 0 forwards to m7.a. Kind 1 tests a
 * WebView request against a chain of RequestRules patterns and either queues a download or fetches
 * a related URL. Kind 2 makes a Record the current remote, starts a background task and may open
 * the main screen for a device. Any other kind sends an empty-bodied request and reports the
 * outcome to a ConnectionListener. Each constructor fixes which field holds which object and run
 * casts them back by kind, so the two must agree.
 */
package app.remote.worker

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity as FG_2
import androidx.fragment.app.nfD_2
import app.browser.BrowserWebViewClient
import app.browser.DownloadQueue
import app.browser.InfoResponseParser
import app.browser.JsonResponseHandler
import app.browser.ListResponseParser
import app.browser.RequestHelper
import app.browser.RequestRules
import app.browser.SaveAndParseHandler
import app.device2.ConnectionListener
import app.ui.PanelFragment
import app.logging.Logger2
import text.Strings
import app.core.DeviceManager as ViewFinder
import com.connectsdk.device.ConnectableDevice
import com.inmobi.media.m7
import smart.tv.remote.control.roku.activity.MainActivity
import model.Record
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.regex.Pattern
import text.FieldAppender as AddressFormatter

class WebRequestTask : Runnable {
    val kind: Int
    val second: Any?
    val first: Any?
    val third: Any?
    val fourth: Any?

    constructor(view: WebView, url: String, headers: Map<String, String>, client: BrowserWebViewClient) {
        // The client goes into second, the URL into first, the headers into third and the view
        // into fourth, matching the casts in kind 1.
        kind = 1
        second = client
        first = url
        third = headers
        fourth = view
    }

    /**
     * For kinds without a typed constructor, the caller must place objects in the order the
     * matching branch casts them.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    constructor(first: String, handler: m7, json: JSONObject, second: String) {
        // The handler goes into third and the JSON into fourth, the order in which m7.a receives
        // them.
        kind = 0
        this.first = first
        third = handler
        fourth = json
        this.second = second
    }

    override fun run() {
        when (kind) {
            0 -> m7.a(first as String?, third as m7, fourth as JSONObject, second as String?)
            1 -> {
                val autoCompleteWebViewClient = second as BrowserWebViewClient
                val url = first as String
                @Suppress("UNCHECKED_CAST")
                val headers = third as Map<String, String>
                val view = fourth as WebView
                // The rules combine the request URL, the page title, the client's current WebView
                // URL (which may be null) and the headers; their patterns and base URL drive every
                // branch below.
                val rules = RequestRules(url, view.title, autoCompleteWebViewClient.webView?.url, headers)
                val pattern = rules.getPathPattern()
                val wwwStr = rules.getBaseUrl()
                // Every pattern is tested against the base URL, not the raw request URL, and the
                // first one that matches decides the action, so reordering the checks changes
                // behaviour.
                val pathMatcher = pattern.matcher(wwwStr)
                val pathMatches = pathMatcher.find()
                val cookies = rules.getCookie()
                val reqHeaders = rules.getHeaders()
                val userAgent = rules.getUserAgent()
                // A path match queues the matched text only when a user agent exists and lacks the
                // decoded string; a path match with no user agent falls through to the remaining
                // patterns.
                if (pathMatches && userAgent != null && !userAgent.contains(Strings.decode("", ""), false)) {
                    val torContent = pathMatcher.group(0)
                    if (torContent != null) {
                        DownloadQueue.getInstance().addItem(RequestRules.createRequest(rules, torContent, reqHeaders, cookies))
                    }
                } else {
                    val linkPat = rules.getLinkPattern()
                    val linkMat = linkPat.matcher(wwwStr)
                    // A link match builds an info URL from capture group 1 and fetches it, parsing
                    // the reply with InfoResponseParser and a compiled pattern.
                    if (linkMat.find()) {
                        val redirect = linkMat.group(1)
                        val infoUrl = AddressFormatter.format("", "", StringBuilder(), redirect)
                        val infoPattern = Pattern.compile(Strings.decode("", ""))
                        RequestHelper.fetch(infoUrl, null, InfoResponseParser(infoPattern, rules))
                    } else {
                        val phonePat = rules.getPhonePattern()
                        val phoneMat = phonePat.matcher(wwwStr)
                        if (phoneMat.find()) {
                            // The decoded prefix is added only when the match does not already
                            // start with it, so it is never doubled.
                            val phone = phoneMat.group(0)?.let {
                                if (!it.startsWith(Strings.decode("", ""), false)) Strings.decode("", "") + it else it
                            }
                            if (phone != null) {
                                RequestHelper.fetch(phone, null, JsonResponseHandler(rules))
                            }
                        } else {
                            val adPat = rules.getAdPattern()
                            val adMat = adPat.matcher(wwwStr)
                            if (adMat.find()) {
                                val downLink = adMat.group(0)
                                downLink?.let {
                                    DownloadQueue.getInstance().addItem(RequestRules.createRequest(rules, it, reqHeaders, cookies))
                                }
                            } else {
                                val scriptPat = rules.getScriptPattern()
                                val scriptMat = scriptPat.matcher(wwwStr)
                                // A script match queues the base URL, but when a user agent exists
                                // it must also match the image pattern or run returns with nothing
                                // queued; a null user agent skips that check.
                                if (scriptMat.find()) {
                                    if (userAgent != null) {
                                        val imagePat = rules.getImagePattern()
                                        val imageMat = imagePat.matcher(userAgent)
                                        if (!imageMat.find()) {
                                            return
                                        }
                                    }
                                    DownloadQueue.getInstance().addItem(RequestRules.createRequest(rules, wwwStr, reqHeaders, cookies))
                                } else {
                                    val videoMat = rules.getVideoPattern().matcher(wwwStr)
                                    // Video matches queue the base URL without any user agent
                                    // check.
                                    if (videoMat.find()) {
                                        DownloadQueue.getInstance().addItem(RequestRules.createRequest(rules, wwwStr, reqHeaders, cookies))
                                    } else {
                                        val hostPat = rules.getMediaPattern()
                                        val hostMat = hostPat.matcher(wwwStr)
                                        // The last two checks fetch instead of queueing: a media
                                        // match is parsed as a list, and a base URL starting with
                                        // the host suffix is saved and parsed with the request
                                        // headers; if neither holds, nothing happens.
                                        if (hostMat.find()) {
                                            RequestHelper.fetch(wwwStr, reqHeaders, ListResponseParser(rules))
                                        } else if (wwwStr.startsWith(rules.getHostSuffix(), false)) {
                                            RequestHelper.fetch(wwwStr, reqHeaders, SaveAndParseHandler(rules, reqHeaders))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            2 -> {
                val panel = first as PanelFragment
                val configRecord = second as Record
                val hostActivity = third as FG_2
                val device = fourth as ConnectableDevice
                // The record is synced into the panel only when findMatchingDevice finds nothing
                // for it.
                if (panel.findMatchingDevice(configRecord) == null) {
                    panel.syncDeviceInfo(configRecord)
                }
                Strings.decode("", "")
                Strings.decode("", "")
                // The record becomes current before the background task starts with the host
                // activity and record, and before the panel is dismissed.
                ViewFinder.currentRemote = configRecord
                Strings.decode("", "")
                Strings.decode("", "")
                Thread(nfD_2(21, hostActivity, configRecord)).start()
                // Only a panel saved as connected makes the device current and opens
                // MainActivity.Navigator, and the open is skipped when the panel has no activity.
                if (panel.savedConnected) {
                    Strings.decode("", "")
                    ViewFinder.device = device
                    val activity = panel.activity
                    if (activity != null) {
                        MainActivity.Navigator.open(MainActivity.navigator, activity, 0, true, 0, false, true, 26)
                    }
                }
                // The panel is dismissed in every case, connected or not.
                panel.dismissPanel()
            }
            else -> {
                val stream = first as String?
                val url = second as String?
                val listener = third as ConnectionListener?
                val label = fourth as String?
                Logger2.log(Strings.decode("", "") + stream)
                var connection: HttpURLConnection? = null
                try {
                    // A null or malformed url makes URL throw; the outer catch reports it through
                    // onError and the finally still disconnects.
                    val newUrl: URL = URL(url)
                    connection = newUrl.openConnection() as HttpURLConnection
                    connection.setRequestProperty(Strings.decode("", ""), Strings.decode("", ""))
                    connection.connectTimeout = 6000
                    connection.readTimeout = 6000
                    connection.requestMethod = Strings.decode("", "")
                    connection.doOutput = true
                    // The request body is always empty
                    val postData = "".toByteArray(StandardCharsets.UTF_8)
                    // The fixed length, zero bytes here, must equal what is written below, or the
                    // write fails.
                    connection.setFixedLengthStreamingMode(postData.size)
                    connection.setRequestProperty(Strings.decode("", ""), Strings.decode("", ""))
                    connection.connect()
                    val output: OutputStream = connection.outputStream
                    var `in`: InputStream? = null
                    var out: ByteArrayOutputStream? = null
                    try {
                        output.write(postData)
                        output.close()
                        `in` = connection.inputStream
                        val buffer = ByteArray(4096)
                        // The reply is drained in 4096-byte chunks into out, which is created on
                        // the first chunk; an empty reply leaves it null.
                        while (true) {
                            val count = `in`!!.read(buffer)
                            // End of stream counts as success, so onConnect fires only after the
                            // whole body has been read.
                            if (count <= 0) {
                                listener?.onConnect()
                                Logger2.log(Strings.decode("", "") + label + Strings.decode("", ""))
                                break
                            }
                            if (out == null) {
                                out = ByteArrayOutputStream()
                            }
                            out.write(buffer, 0, count)
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        listener?.onError(e.message)
                        Logger2.log(Strings.decode("", "") + e.message)
                    } finally {
                        // Closing all three here covers failures that happen before the earlier
                        // close or before the input is opened.
                        output.close()
                        `in`?.close()
                        out?.close()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    listener?.onError(e.message)
                    Logger2.log(Strings.decode("", "") + e.message)
                } finally {
                    // disconnect runs on every path, including failures before connect.
                    connection?.disconnect()
                }
                return
            }
        }
    }
}
