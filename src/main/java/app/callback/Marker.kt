package app.callback

interface Marker {
    /** Reads a colour from [reader] (an array or the values r, g, b[, a]) as an ARGB Int; [scale] is unused by colours. */
    fun readColor(reader: app.json.JsonWriter, scale: Float): Any?
}
