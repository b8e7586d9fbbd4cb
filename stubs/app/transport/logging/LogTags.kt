// Stands in for datatransport's Logging.getTag (package-private in transport-runtime).
package app.transport.logging

object LogTags {
    fun tag(name: String): String = "TRuntime.$name"
}
