// Stand-in for Firebase components' Lazy, which the registry does not serve: a value made on first
// use. Read by the R8-merged lambda app.dispatch.ListenerAdapter.
package holder

class Holder(private val factory: () -> Any?) {
    private val value by lazy(factory)

    fun get(): Any? = value
}
