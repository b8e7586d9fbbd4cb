package app.bridge

import text.Strings
import app.referrer.Config
import org.json.JSONObject

object StateSender : Function0<Unit> {
    override fun invoke() {
        Config.enabled = true
        val settings = JSONObject(Config.settings).toString()
        val channel = FirebaseBridge.eventChannel
        if (channel != null) {
            channel.postMessage(Strings.decode("Mg==", "RHEycza4"), settings)
        }
    }
}
