package concurrency

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The executor on which task continuations run. */
object TaskExecutors {
    @JvmField
    val EXECUTOR: ExecutorService = Executors.newSingleThreadExecutor()
}
