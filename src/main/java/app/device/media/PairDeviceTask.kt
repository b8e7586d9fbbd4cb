package app.device.media

import app.device2.ConnectionListener
import app.logging.Logger2
import org.json.JSONObject

/**
 * Sends one key to the TV of a [DeviceMediaBrowser] session: finds the key's IRCC code by the
 * command name in the TV's list of remote-control codes (getRemoteControllerInfo, kept for the
 * session) and posts it to the TV's IRCC service with the session cookie.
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
                listener?.onError("no TV code for " + code)
                return
            }
            val body = "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
                "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>" +
                "<u:X_SendIRCC xmlns:u=\"urn:schemas-sony-com:service:IRCC:1\"><IRCCCode>" + irccCode +
                "</IRCCCode></u:X_SendIRCC></s:Body></s:Envelope>"
            val reply = SonyApi.post(
                SonyApi.baseUrl(browser.deviceIp) + SonyApi.SERVICE_IRCC, body, browser.savedSession,
                mapOf(
                    "Content-Type" to "text/xml; charset=UTF-8",
                    "SOAPACTION" to "\"urn:schemas-sony-com:service:IRCC:1#X_SendIRCC\""
                )
            )
            if (reply.code == 200) {
                listener?.onConnect()
            } else {
                listener?.onError("IRCC " + reply.code)
            }
        } catch (e: Exception) {
            Logger2.log("IRCC failed: $e")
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
            SonyApi.rpc("getRemoteControllerInfo", "[]", 10), browser.savedSession
        )
        val map = HashMap<String, String>()
        if (reply.code != 200) return map
        val list = JSONObject(reply.body).optJSONArray("result")?.optJSONArray(1) ?: return map
        for (i in 0 until list.length()) {
            val entry = list.optJSONObject(i) ?: continue
            map[entry.optString("name").lowercase()] = entry.optString("value")
        }
        return map
    }

    companion object {
        /** The TV's key codes by lower-case name, loaded once. */
        @JvmStatic
        var remoteCodes: Map<String, String>? = null
    }
}
