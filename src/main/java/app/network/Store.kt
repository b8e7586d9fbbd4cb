package app.network

/** The codec of a message channel: puts a message into the form the messenger carries and takes it out. */
interface Store {
    fun encodeMessage(message: Any?): Any?

    fun decodeMessage(message: Any?): Any?
}
