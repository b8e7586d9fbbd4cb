// Stand-in for Firebase components' Lazy: a value made on first use.
package holder

class Holder(private val factory: () -> Any?) {
    private val value by lazy(factory)

    fun get(): Any? = value
}
