package media

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/** The app's main-thread executor. */
object AppExecutors {
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmField
    val mainThread: Executor = Executor { command -> mainHandler.post(command) }
}
