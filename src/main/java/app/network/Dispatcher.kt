package app.network

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/** The messenger under the message channels: a message goes to its channel's handler, whose reply goes back. */
class Dispatcher {

    /** Where a channel's handler runs; without one, the handler runs on the sending thread. */
    fun interface TaskQueue {
        fun execute(task: Runnable)
    }

    private class Entry(val handler: (Any?, (Any?) -> Unit) -> Unit, val taskQueue: TaskQueue?)

    private val handlers = ConcurrentHashMap<String, Entry>()

    fun createTaskQueue(): TaskQueue {
        val executor = Executors.newSingleThreadExecutor()
        return TaskQueue { task -> executor.execute(task) }
    }

    fun setMessageHandler(name: String, taskQueue: TaskQueue?, handler: ((Any?, (Any?) -> Unit) -> Unit)?) {
        if (handler == null) {
            handlers.remove(name)
        } else {
            handlers[name] = Entry(handler, taskQueue)
        }
    }

    fun send(name: String, message: Any?, reply: ((Any?) -> Unit)?) {
        val entry = handlers[name] ?: return
        val delivery = Runnable { entry.handler(message) { answer -> reply?.invoke(answer) } }
        val queue = entry.taskQueue
        if (queue == null) delivery.run() else queue.execute(delivery)
    }
}
