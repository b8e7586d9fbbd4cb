package concurrency

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The executor on which task continuations run (app.dispatch.BackgroundTask kind 2). */
object TaskExecutors {
    @JvmField
    val EXECUTOR: ExecutorService = Executors.newSingleThreadExecutor()
}
