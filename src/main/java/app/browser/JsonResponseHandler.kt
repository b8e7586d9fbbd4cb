/*
 * Turns a JSON response into a download queue entry: the body is parsed, one string field is read,
 * and a non-empty value becomes a media item built from the rules' headers and cookie.
 */
package app.browser

import android.text.TextUtils
import org.json.JSONObject

class JsonResponseHandler(private val config: RequestRules) : ResponseCallback {

    /**
     * A null or empty result, unparsable JSON or a missing field adds nothing; optString gives an
     * empty string when the field is absent.
     */
    override fun onResult(result: String?) {
        if (!TextUtils.isEmpty(result)) {
            val t: String
            try {
                val json = JSONObject(result)
                t = json.optString(DT.Ui_2.t6g("", ""))
            }
            catch (Ignored: Exception) {
                Ignored.printStackTrace()
                return
            }
            if (t.isNotEmpty()) {
                val media = RequestRules.createRequest(config, t, config.getHeaders(), config.getCookie())
                DownloadQueue.getInstance().addItem(media)
            }
        }
    }

    override fun onError() {
        //Nothing
    }
}
