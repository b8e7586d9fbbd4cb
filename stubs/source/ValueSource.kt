// Stand-in for a Firebase components value source (a provider's get), which the registry does not
// serve. Reached only by the R8-merged lambda app.dispatch3.CallbackDispatcher.
package source

fun interface ValueSource {
    fun value(): Any?
}
