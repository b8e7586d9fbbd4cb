// Stand-ins for Firebase components' Deferred (DeferredHandler) and Provider.
package deferred

class DeferredValue {
    interface Handler {
        fun onSettingsAvailable(provider: ValueProvider)
    }
}

interface ValueProvider {
    fun get(): Any?
}
