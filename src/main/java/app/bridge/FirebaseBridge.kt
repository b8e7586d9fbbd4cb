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
 * back; [eventChannel] carries page, ad and purchase events to the module. Nothing answers on the
 * module's side, so what the app sends gets no reply.
 */
object FirebaseBridge {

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

    @JvmField
    val pages: MutableList<String> = ArrayList()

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

    /** The module's key-value store: the shared preferences file [FILE]; `clear` removes every key starting with the given one. */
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
