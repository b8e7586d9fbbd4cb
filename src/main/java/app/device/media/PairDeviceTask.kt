package app.device.media

import app.device2.ConnectionListener
import app.logging.Logger2
import org.json.JSONObject
import text.Strings

/**
 * Sends one key to a [DeviceMediaBrowser] TV: finds the key's code by the command name in the TV's
 * remote-control codes (kept for the session) and posts it to the TV's key service with the session cookie.
 */
class PairDeviceTask(
    @JvmField val browser: DeviceMediaBrowser,
    @JvmField val code: String,
    @JvmField val source: MediaSource,
    @JvmField val listener: ConnectionListener?
) : Runnable {

    override fun run() {
        try {
            val irccCode = findCode()
            if (irccCode == null) {
                listener?.onError(Strings.decode("", "") + code)
                return
            }
            val body = Strings.decode("", "") + irccCode + Strings.decode("", "")
            val reply = SonyApi.post(
                SonyApi.baseUrl(browser.deviceIp) + SonyApi.SERVICE_IRCC, body, browser.savedSession,
                mapOf(Strings.decode("", "") to Strings.decode("", ""), Strings.decode("", "") to Strings.decode("", ""))
            )
            if (reply.code == 200) {
                listener?.onConnect()
            } else {
                listener?.onError(Strings.decode("", "") + reply.code)
            }
        } catch (e: Exception) {
            Logger2.log(Strings.decode("", "") + e)
            listener?.onError(e.message ?: e.toString())
        }
    }

    private fun findCode(): String? {
        val codes = remoteCodes ?: loadCodes().also { if (it.isNotEmpty()) remoteCodes = it }
        return codes[code.lowercase()]
    }

    private fun loadCodes(): Map<String, String> {
        val reply = SonyApi.post(
            SonyApi.baseUrl(browser.deviceIp) + SonyApi.SERVICE_SYSTEM,
            SonyApi.rpc(Strings.decode("", ""), Strings.decode("", ""), 10), browser.savedSession
        )
        val map = HashMap<String, String>()
        if (reply.code != 200) return map
        val list = JSONObject(reply.body).optJSONArray(Strings.decode("", ""))?.optJSONArray(1) ?: return map
        for (i in 0 until list.length()) {
            val entry = list.optJSONObject(i) ?: continue
            map[entry.optString(Strings.decode("", "")).lowercase()] = entry.optString(Strings.decode("", ""))
        }
        return map
    }

    companion object {
        /** The TV's key codes by lower-case name, loaded once. */
        @JvmStatic
        var remoteCodes: Map<String, String>? = null
    }
}
