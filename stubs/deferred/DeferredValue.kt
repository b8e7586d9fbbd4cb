// Stand-ins for Firebase components' Deferred (DeferredHandler) and Provider, which the registry
// does not serve. Reached only by the R8-merged lambda app.dispatch3.CallbackDispatcher.
package deferred

class DeferredValue {
    interface Handler {
        fun onSettingsAvailable(provider: ValueProvider)
    }
}

interface ValueProvider {
    fun get(): Any?
}
