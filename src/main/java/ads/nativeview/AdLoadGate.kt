package ads.nativeview

/** Holds the callbacks waiting for one ad load; [release] runs them once the load has ended. */
class AdLoadGate {
    fun interface CompleteListener {
        fun onComplete()
    }

    var startTime: Long = 0L
    private val waiting = ArrayList<() -> Unit>()

    fun register(callback: () -> Unit) {
        synchronized(waiting) { waiting.add(callback) }
    }

    fun release() {
        val callbacks = synchronized(waiting) { ArrayList(waiting).also { waiting.clear() } }
        startTime = 0L
        callbacks.forEach { it() }
    }
}
