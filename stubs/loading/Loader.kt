// Stand-in for Firebase components' Deferred / OptionalProvider: a value that may come later ([Loader.focus] = whenAvailable).
package loading

interface Loader {
    fun focus(listener: Listener)
}

interface Listener {
    fun onAvailable(value: Any?)
}

/** The loader of a value that is not there yet: it keeps nobody, the proxy keeps the waiters. */
class Subscriber : Loader {
    override fun focus(listener: Listener) {}
}
