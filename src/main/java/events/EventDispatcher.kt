package events

import java.util.concurrent.CopyOnWriteArrayList

/** Posts app events to the listeners registered for them. */
object EventDispatcher {

    private val listeners = CopyOnWriteArrayList<(Any) -> Unit>()

    fun register(listener: (Any) -> Unit) {
        listeners.add(listener)
    }

    fun unregister(listener: (Any) -> Unit) {
        listeners.remove(listener)
    }

    fun dispatch(event: Any) {
        for (listener in listeners) listener(event)
    }
}
