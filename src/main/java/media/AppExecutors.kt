package media

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/** The app's main-thread executor (app.dispatch4.TaskRunnable's page search delivers on it). */
object AppExecutors {
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmField
    val mainThread: Executor = Executor { command -> mainHandler.post(command) }
}
