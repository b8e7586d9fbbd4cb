// Stand-in for WorkManager's SerialExecutorImpl (its scheduleNext is package-private in
// work-runtime): runs the tasks handed to it one after another on [executor]. Reached only by
// the R8-merged lambda app.dispatch4.TaskRunnable kind 0 (the serial task's run).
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
