package app.cast

class ListenerNotifier(val session: NetworkClient, val type: Int) : Runnable {
    override fun run() {
        // Every type notifies all registered listeners with null
        when (type) {
            0 -> {
                session.listeners?.forEach { it?.write(null) }
            }
            1 -> {
               session.listeners?.forEach { it?.write(null) }
            }
            else -> {
                session.listeners?.forEach { it?.write(null) }
            }
        }
    }
}
