package app.network

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * The messenger under the message channels ([RequestBuilder]), working in this process: it hands a
 * message sent on a channel name to the handler set for that name and hands the handler's reply back
 * to the sender. A message sent on a name that has no handler gets no reply, as on a channel that
 * nobody listens to.
 */
class Dispatcher {

    /** Where a channel's handler runs; without one, the handler runs on the sending thread. */
    fun interface TaskQueue {
        fun execute(task: Runnable)
    }

    private class Entry(val handler: (Any?, (Any?) -> Unit) -> Unit, val taskQueue: TaskQueue?)

    private val handlers = ConcurrentHashMap<String, Entry>()

    /** A queue that runs the handlers given it one after another, on a thread of its own. */
    fun createTaskQueue(): TaskQueue {
        val executor = Executors.newSingleThreadExecutor()
        return TaskQueue { task -> executor.execute(task) }
    }

    /** Sets (or, with null, removes) the handler of the channel [name]. */
    fun setMessageHandler(name: String, taskQueue: TaskQueue?, handler: ((Any?, (Any?) -> Unit) -> Unit)?) {
        if (handler == null) {
            handlers.remove(name)
        } else {
            handlers[name] = Entry(handler, taskQueue)
        }
    }

    /** Sends [message] on the channel [name]; [reply] gets the handler's answer, if a handler answers. */
    fun send(name: String, message: Any?, reply: ((Any?) -> Unit)?) {
        val entry = handlers[name] ?: return
        val delivery = Runnable { entry.handler(message) { answer -> reply?.invoke(answer) } }
        val queue = entry.taskQueue
        if (queue == null) delivery.run() else queue.execute(delivery)
    }
}
