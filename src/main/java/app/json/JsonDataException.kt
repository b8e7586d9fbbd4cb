package app.json

/** Thrown when the JSON read does not have the shape expected (JsonWriter.error names the path). */
open class JsonDataException(message: String?) : RuntimeException(message)
