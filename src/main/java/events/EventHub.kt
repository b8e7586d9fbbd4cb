package events

/** Events of a watched state: who hears that it went on or off. */
class EventHub {
    interface Listener {
        fun onStateChanged(z: Boolean)
    }
}
