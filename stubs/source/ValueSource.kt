// Stand-in for a Firebase components value source (a provider's get).
package source

fun interface ValueSource {
    fun value(): Any?
}
