package tasks

import android.util.Log
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Writes the app's error reports on a background thread; reports made before [start] wait until it runs. */
object TaskRunner {

    private const val TAG = "TaskRunner"

    private var executor: ExecutorService? = null
    private val pending = ArrayList<Throwable>()

    @JvmStatic
    fun getInstance(): TaskRunner = this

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
