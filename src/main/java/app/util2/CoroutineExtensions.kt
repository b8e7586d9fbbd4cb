package app.util2

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import text.Strings

internal object CoroutineExtensions {

    @JvmStatic
    fun cancelSafely(job: Job) {
        Strings.decode("", "")
        try {
            job.cancel(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun launchOnMain(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) : Job {
        return scope.launch(Dispatchers.Main + LoggingExceptionHandler()) {
            block()
        }
    }

    @JvmStatic
    fun launchOnDefault(impl: LifecycleCoroutineScope, block: suspend CoroutineScope.() -> Unit) {
        Strings.decode("", "")
        impl.launch(Dispatchers.Default + LoggingExceptionHandler()) {
            block()
        }
    }

    @JvmStatic
    fun launchOnIo(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) : Job {
        return scope.launch(Dispatchers.IO + LoggingExceptionHandler()) {
            block()
        }
    }
}
