/*
 * A plain holder for session data: two untyped lists plus string-valued and int-valued maps,
 * reached through a static instance slot that starts as null.
 */
package app.ads3

class SessionStore {
    val history: ArrayList<Any> = ArrayList()

    init {
        ArrayList<Any>()
        ArrayList<Any>()
    }

    val queue: ArrayList<Any> = ArrayList()
    val stringValues: HashMap<String, String> = HashMap()
    val intValues: HashMap<String, Int> = HashMap()

    companion object {
        @JvmField
        var instance: SessionStore? = null
    }
}
