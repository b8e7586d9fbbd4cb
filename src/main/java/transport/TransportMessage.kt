package transport

/** Holder of message parts; [Entry] is one part, ordered by its value. */
object TransportMessage {

    open class Entry(private val value: Any) {
        fun value(): Any = value
    }
}
