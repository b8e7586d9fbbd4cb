package util

/** Whether the in-app browser is open. A new start of the app (the splash) clears it. */
object BrowserState {

    @JvmField
    var isOpen: Boolean = false
}
