package transport

/** Holder of message parts; [Entry] is one part, ordered by its value. */
object TransportMessage {

    /** One part of a message and the value it carries. */
    open class Entry(private val value: Any) {
        fun value(): Any = value
    }
}
