// Stand-in for Firebase Storage's ActivityLifecycleListener, which the registry does not serve: it
// keeps the listeners scoped to an activity, so that they go when the activity stops. Reached only by
// the R8-merged lambda app.dispatch4.TaskRunnable kind 6.
package lifecycle

class ListenerRegistry {
    private val scoped = HashSet<Any?>()

    fun remove(listener: Any?) {
        synchronized(scoped) { scoped.remove(listener) }
    }

    companion object {
        @JvmField
        val instance = ListenerRegistry()
    }
}
