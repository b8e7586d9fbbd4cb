package app.network

/**
 * The standard codec of the message channels, in this process: a message goes as a copy built of null, Boolean,
 * Int, Long, Double, String, primitive arrays, and lists and maps of these; any other value is refused.
 */
class DefaultStorage : Store {

    override fun encodeMessage(message: Any?): Any? = copy(message)

    override fun decodeMessage(message: Any?): Any? = message

    private fun copy(value: Any?): Any? = when (value) {
        null, is Boolean, is Int, is Long, is Double, is String -> value
        is Byte -> value.toInt()
        is Short -> value.toInt()
        is Float -> value.toDouble()
        is ByteArray -> value.copyOf()
        is IntArray -> value.copyOf()
        is LongArray -> value.copyOf()
        is DoubleArray -> value.copyOf()
        is FloatArray -> DoubleArray(value.size) { value[it].toDouble() }
        is List<*> -> value.mapTo(ArrayList(value.size)) { copy(it) }
        is Map<*, *> -> value.entries.associateTo(LinkedHashMap()) { copy(it.key) to copy(it.value) }
        else -> throw IllegalArgumentException("Unsupported value: '$value' of type '${value.javaClass}'")
    }
}
