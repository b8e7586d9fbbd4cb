// Stand-in for Firebase Storage's ActivityLifecycleListener: listeners scoped to an activity go when it stops.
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
