package app.bridge

import android.app.Application
import org.json.JSONObject

/**
 * The app's side of the message bridge to its analytics/ad-decision module. `initialize` hands the
 * module the pages and ad keys it serves (items separated by '|') and the [AppSettings] it calls
 * back (look up a remote value, load the ad of a key). [eventChannel] is the channel to the module
 * (page, ad and purchase events).
 *
 * The module and its message transport are not part of this build, so no channel is opened:
 * [eventChannel] stays null and every `eventChannel?.…` call sends nothing.
 */
object FirebaseBridge {

    @JvmStatic
    var eventChannel: RemoteClient? = null

    @JvmStatic
    var application: Application? = null
        private set

    @JvmStatic
    var settings: AppSettings? = null
        private set

    /** Page names, in the order given. */
    @JvmField
    val pages: MutableList<String> = ArrayList()

    /** Ad keys, in the order given. */
    @JvmField
    val adKeys: MutableList<String> = ArrayList()

    @JvmStatic
    fun isInitialized(): Boolean = application != null

    @JvmStatic
    fun initialize(application: Application, keyPairs: List<String>, settings: AppSettings) {
        this.application = application
        this.settings = settings
        pages.clear()
        adKeys.clear()
        keyPairs.getOrNull(0)?.split('|')?.filter { it.isNotEmpty() }?.let { pages.addAll(it) }
        keyPairs.getOrNull(1)?.split('|')?.filter { it.isNotEmpty() }?.let { adKeys.addAll(it) }
    }

    /** Reports a purchase (its order id, time and token) to the module. */
    @JvmStatic
    fun sendEvent(orderId: String, purchaseTime: Long, purchaseToken: String?) {
        val channel = eventChannel ?: return
        val payload = JSONObject()
        payload.put("orderId", orderId)
        payload.put("purchaseTime", purchaseTime)
        payload.put("purchaseToken", purchaseToken ?: "")
        channel.postMessage("purchase", payload.toString())
    }
}
