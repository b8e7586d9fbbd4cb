package tasks

import android.util.Log
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs the app's error reports on a background thread. BaseApp calls [start] at launch; code that
 * catches an error it cannot handle hands it to [report]. Reports made before [start] wait and are
 * written when it runs.
 */
object TaskRunner {

    private const val TAG = "TaskRunner"

    private var executor: ExecutorService? = null
    private val pending = ArrayList<Throwable>()

    @JvmStatic
    fun getInstance(): TaskRunner = this

    /** Starts the worker thread (once) and hands it the reports that were waiting. */
    @Synchronized
    fun start() {
        if (executor != null) {
            return
        }
        val worker = Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, TAG).apply { isDaemon = true }
        }
        executor = worker
        for (error in pending) {
            submit(worker, error)
        }
        pending.clear()
    }

    /** Records [error]: it is written to the log by the worker, or kept until [start]. */
    @Synchronized
    fun report(error: Throwable) {
        val worker = executor
        if (worker == null) {
            pending.add(error)
        } else {
            submit(worker, error)
        }
    }

    private fun submit(worker: ExecutorService, error: Throwable) {
        worker.execute {
            Log.e(TAG, "reported error", error)
        }
    }
}
