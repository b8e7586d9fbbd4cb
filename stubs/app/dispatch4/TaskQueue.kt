// Stand-in for WorkManager's SerialExecutorImpl (package-private scheduleNext): runs its tasks one after another on [executor].
package app.dispatch4

import java.util.ArrayDeque
import java.util.concurrent.Executor

class TaskQueue {

    class SerialExecutor(private val executor: Executor) : Executor {
        private val tasks = ArrayDeque<Runnable>()
        private var active: Runnable? = null

        @Synchronized
        override fun execute(command: Runnable) {
            tasks.add(Runnable {
                try {
                    command.run()
                } finally {
                    scheduleNext()
                }
            })
            if (active == null) scheduleNext()
        }

        @Synchronized
        fun scheduleNext() {
            active = tasks.poll()
            active?.let { executor.execute(it) }
        }
    }
}
