/*
 * A function object that adds two entries to a JSON event, one of them the current time in
 * milliseconds, and posts the event's text on the bridge's event channel. The put calls change the
 * caller's object itself.
 */
package ads2

import app.bridge.FirebaseBridge
import org.json.JSONObject
import text.Strings

class EventLogWriter : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        json.put(Strings.decode("", ""), Strings.decode("", ""))
        json.put(Strings.decode("", ""), System.currentTimeMillis())
        val eventChannel = FirebaseBridge.eventChannel
        // Without a channel the entries are still added, but nothing is posted.
        if (eventChannel != null) {
            eventChannel.postMessage(Strings.decode("", ""), json.toString())
        }
    }

    companion object {
        @JvmField
        val instance = EventLogWriter()
    }
}
