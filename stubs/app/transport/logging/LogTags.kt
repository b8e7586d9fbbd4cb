// Stand-in for datatransport's Logging.getTag (package-private in transport-runtime). Reached only
// by the R8-merged lambda app.dispatch2.DispatchTask kind 4.
package app.transport.logging

object LogTags {
    fun tag(name: String): String = "TRuntime.$name"
}
