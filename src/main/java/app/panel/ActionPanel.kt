package app.panel

/** A panel whose action button hands the click to [listener] (app.feedback.ClickRouter kind 1). */
class ActionPanel(@JvmField val listener: Listener) {
    fun interface Listener {
        fun onAction()
    }
}
