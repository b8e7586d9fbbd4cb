package app.panel

/** A panel whose action button hands the click to [listener]. */
class ActionPanel(@JvmField val listener: Listener) {
    fun interface Listener {
        fun onAction()
    }
}
