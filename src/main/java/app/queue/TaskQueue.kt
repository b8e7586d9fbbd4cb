package app.queue

import java.util.ArrayDeque

/** A queue of steps run in the order they were added, when [process] is called. */
class TaskQueue {
    private val pending = ArrayDeque<Runnable>()

    fun add(task: Runnable) {
        synchronized(pending) { pending.addLast(task) }
    }

    fun process() {
        while (true) {
            val next = synchronized(pending) { pending.pollFirst() } ?: return
            next.run()
        }
    }
}
