package adbase

import ads.listener.AdEventListener

/** What a screen hears from its banner (EditRemoteActivity): clicked, loaded, failed. */
object BaseAdHelper {
    interface Listener {
        fun onClicked()
        fun onLoaded()
        fun onFailed()
    }

    class Relay(private val listener: Listener) : AdEventListener() {
        override fun onShown() = listener.onLoaded()
        override fun onFailed(message: String?) = listener.onFailed()
        override fun onOpened() = listener.onClicked()
    }
}
