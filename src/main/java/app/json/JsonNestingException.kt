package app.json

/** Thrown when the JSON read nests arrays and objects deeper than JsonWriter can follow. */
class JsonNestingException(message: String?) : JsonDataException(message)
