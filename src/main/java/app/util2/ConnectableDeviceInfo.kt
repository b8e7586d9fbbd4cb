/*
 * Turns a Connect SDK device into a Record by classifying it through DeviceMatcher, naming it, and
 * looking up a description string or, failing that, a numeric rank from SessionStore. It then
 * copies identity, address, port and capability fields. The type constants give getDeviceType's
 * result, which build stores as the record's level. The SessionStore singleton is created on
 * demand, and its string and int maps act as caches that are filled from its history and queue
 * lists while lookups run.
 */
package app.util2

import android.text.TextUtils
import android.util.Log
import app.ads3.SessionStore
import app.connect.ConnectManager
import app.device2.DeviceMatcher
import text.FieldAppender as StringAppender
import model.Coordinates
import model.Record
import text.Strings
import com.connectsdk.device.ConnectableDevice

class ConnectableDeviceInfo {

    companion object {
        private val SESSION_MAP = hashMapOf<String, String>()

        /**
         * Values stored in Record.level; the numbering skips 5.
         */
        const val TYPE_UNSET = 0
        const val TYPE_MANUFACTURER = 1
        const val TYPE_IP_ADDR = 2
        const val TYPE_MODEL_NUMBER = 3
        const val TYPE_SERVICE_ID = 4
        const val TYPE_SERVICE = 6
        const val DEFAULT_TYPE = TYPE_UNSET
    }

    object Builder {

        // Numeric type of the device family the device matches, TYPE_UNSET if none
        @JvmStatic
        fun getDeviceType(device: ConnectableDevice): Int {
            // The checks run in this order and the first match wins. For example, a device that
            // matches both matchesDeviceOrName and hasConnectedService yields TYPE_IP_ADDR (2).
            return when {
                DeviceMatcher.matchesAnyIdentity(device) -> TYPE_MANUFACTURER
                DeviceMatcher.matchesDeviceOrName(device) -> TYPE_IP_ADDR
                DeviceMatcher.matchesDeviceIdentity(device) -> TYPE_MODEL_NUMBER
                DeviceMatcher.matchesServiceIdentity(device) -> TYPE_SERVICE_ID
                DeviceMatcher.hasConnectedService(device) -> TYPE_SERVICE
                else -> TYPE_UNSET
            }
        }

        fun build(device: ConnectableDevice): Record {
            return Record().apply {

                var coordinate: Coordinates? = null
                val conValue: String?
                val conKey: String

                run {
                    coordinate = Coordinates()
                    // Uses the same matcher order as getDeviceType, then falls back to the
                    // manufacturer, then to the first space-separated word of the model name; a
                    // model name of "Living Room TV" gives "Living".
                    conKey = when {
                        DeviceMatcher.matchesAnyIdentity(device) -> Strings.decode("", "")
                        DeviceMatcher.matchesDeviceOrName(device) -> Strings.decode("", "")
                        DeviceMatcher.matchesDeviceIdentity(device) -> Strings.decode("", "")
                        DeviceMatcher.matchesServiceIdentity(device) -> Strings.decode("", "")
                        DeviceMatcher.hasConnectedService(device) -> Strings.decode("", "")
                        !TextUtils.isEmpty(device.manufacturer) -> device.manufacturer
                        !TextUtils.isEmpty(device.modelName) -> device.modelName.split(" ")[0]
                        else -> Strings.decode("", "")
                    }
                    coordinate?.name = conKey
                }

                // Creates the shared store on first use; both lookups below read from it.
                if (SessionStore.instance == null) {
                    SessionStore.instance = SessionStore()
                }
                val store = SessionStore.instance!!
                val valueKey = coordinate!!.name!!
                Strings.decode("", "")
                val valueCache = store.stringValues
                // Cached value for the key, else scan the entries and fill the cache on the way
                conValue = run lookup@{
                    if (!TextUtils.isEmpty(valueCache[valueKey])) {
                        return@lookup valueCache[valueKey]
                    }
                    // Entries with a blank key or value are skipped. Each usable entry is cached
                    // before the match test, so entries before a match get cached and later ones
                    // do not. Matching is by substring: a key "tv" matches the name "SmartTV".
                    // With no match the result is an empty string, which leads into the rank
                    // lookup.
                    val entries = store.history as ArrayList<Map.Entry<String?, String?>>
                    val size = entries.size
                    for (i in 0 until size) {
                        val entry = entries[i]
                        if (!TextUtils.isEmpty(entry.key) && !TextUtils.isEmpty(entry.value)) {
                            valueCache[entry.key!!] = entry.value!!
                            if (valueKey.contains(entry.key!!, ignoreCase = true)) {
                                return@lookup entry.value
                            }
                        }
                    }
                    ""
                }

                coordinate?.description = conValue
                // x is written only here, so a device that has a description keeps the default x
                // of Coordinates.
                if (TextUtils.isEmpty(conValue)) {
                    if (SessionStore.instance == null) {
                        SessionStore.instance = SessionStore()
                    }
                    val rankStore = SessionStore.instance!!
                    val rankKey = coordinate!!.name!!
                    Strings.decode("", "")
                    val rankCache = rankStore.intValues
                    // Cached positive rank for the key, else scan the entries and fill the cache on the way
                    val conValuer = run lookup@{
                        // A cached rank of zero or less counts as missing and triggers the scan.
                        if (rankCache[rankKey] != null) {
                            if (rankCache[rankKey]!! > 0) {
                                return@lookup rankCache[rankKey]!!
                            }
                        }
                        // Works like the description scan, except that entries need a positive
                        // value; with no match the rank is 0.
                        val entries = rankStore.queue as ArrayList<Map.Entry<String?, Int>>
                        val size = entries.size
                        for (i in 0 until size) {
                            val entry = entries[i]
                            if (!TextUtils.isEmpty(entry.key) && entry.value > 0) {
                                rankCache[entry.key!!] = entry.value
                                if (rankKey.contains(entry.key!!, ignoreCase = true)) {
                                    return@lookup entry.value
                                }
                            }
                        }
                        0
                    }
                    coordinate?.x = conValuer
                }

                this.coordinates = coordinate
                this.label = device.friendlyName
                this.kind = 1
                this.detail = device.ipAddress
                this.source = device.id
                this.status = device.port
                this.level = getDeviceType(device)
                val connectionManager = ConnectManager.getInstance()
                val session = connectionManager.session
                // With no active session the map is empty, so capabilities ends up empty.
                val checks: Map<String, Boolean>? =
                    if (session == null) hashMapOf() else session.capabilities
                val builder = StringBuilder()
                for ((s, _) in checks!!) {
                    StringAppender.appendEntry(builder, s, "", "")
                }
                var capabilities = builder.toString()
                // Drops exactly one trailing character when the joined text ends with the decoded
                // string.
                if (!TextUtils.isEmpty(capabilities) && capabilities.endsWith(
                        Strings.decode("", "")
                    )
                ) {
                    capabilities = capabilities.substring(0, capabilities.length - 1)
                }
                Log.e(Strings.decode("", ""), Strings.decode("", "") + capabilities)
                this.code = capabilities
                this.value = device.connectedServiceNames
                this.summary = device.uuid
            }
        }
    }
}
