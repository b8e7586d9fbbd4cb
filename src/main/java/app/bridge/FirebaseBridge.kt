package app.bridge

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.network.Dispatcher
import org.json.JSONObject
import text.Strings

/**
 * The app's side of the message bridge to its analytics/ad-decision module. `initialize` hands the
 * module the pages and ad keys it serves (items separated by '|') and the [AppSettings] it calls
 * back (look up a remote value, load the ad of a key). [eventChannel] is the channel to the module
 * (page, ad and purchase events), opened by `initialize` on the in-process [messenger].
 *
 * The module itself is not part of this build: nothing handles the module's side of the channels,
 * so what the app sends on [eventChannel] gets no reply, as on a channel nobody listens to.
 */
object FirebaseBridge {

    /** The messenger that carries the bridge's channels, in this process. */
    @JvmField
    val messenger: Dispatcher = Dispatcher()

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
        eventChannel = RemoteClient(messenger)
        pages.clear()
        adKeys.clear()
        keyPairs.getOrNull(0)?.split('|')?.filter { it.isNotEmpty() }?.let { pages.addAll(it) }
        keyPairs.getOrNull(1)?.split('|')?.filter { it.isNotEmpty() }?.let { adKeys.addAll(it) }
    }

    /**
     * The key-value store the module reads and writes through its channels ([KeyValueStore]): the
     * application's shared preferences file [FILE]. `clear` removes every key that starts with the
     * given one.
     */
    object AnalyticsHandler {
        const val FILE: String = "bridge_store"

        @JvmStatic
        val instance: KeyValueStore = object : KeyValueStore {
            private fun prefs(): SharedPreferences =
                (application ?: throw IllegalStateException("FirebaseBridge is not initialized"))
                    .getSharedPreferences(FILE, Context.MODE_PRIVATE)

            override fun exists(key: String): Boolean = prefs().contains(key)

            override fun read(key: String): String? = prefs().getString(key, null)

            override fun update(key: String, value: String) = write(key, value)

            override fun write(key: String, value: String) {
                prefs().edit().putString(key, value).apply()
            }

            override fun delete(key: String) {
                prefs().edit().remove(key).apply()
            }

            override fun clear(key: String) {
                val prefs = prefs()
                val editor = prefs.edit()
                prefs.all.keys.filter { it.startsWith(key) }.forEach { editor.remove(it) }
                editor.apply()
            }
        }
    }

    /** Reports a purchase (its order id, time and token) to the module. */
    @JvmStatic
    fun sendEvent(orderId: String, purchaseTime: Long, purchaseToken: String?) {
        val channel = eventChannel ?: return
        val payload = JSONObject()
        payload.put(Strings.decode("", ""), orderId)
        payload.put(Strings.decode("", ""), purchaseTime)
        payload.put(Strings.decode("", ""), purchaseToken ?: "")
        channel.postMessage(Strings.decode("", ""), payload.toString())
    }
}
