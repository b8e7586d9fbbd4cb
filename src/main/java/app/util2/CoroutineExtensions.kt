/*
 * Wraps coroutine launching and cancelling in static helpers that Java can call through
 * @JvmStatic. Each launch helper adds a new LoggingExceptionHandler to the launch context, and
 * several methods only forward to launchInScope, launchOnMain or launchOnIo. The cancel helpers
 * print any exception instead of passing it on.
 */
package app.util2

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import text.Strings

internal object CoroutineExtensions {

    @JvmStatic
    fun cancelSafely(job: Job) {
        Strings.decode("", "")
        try {
            // Cancels with no cause; the job's children are cancelled with it, and a job that has
            // already completed is left as it is.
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

    /**
     * Unlike the other launch helpers, this one returns no Job, so the coroutine can only be
     * stopped by ending the lifecycle that owns the scope.
     */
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

    // Launches in the scope's own context; a failure is logged, not thrown.
    @JvmStatic
    fun launchInScope(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job {
        return scope.launch(LoggingExceptionHandler()) {
            block()
        }
    }

    @JvmStatic
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job {
        return launchInScope(scope, block)
    }

    // As kotlinx's launch with its defaults mask: bit 1 leaves [context] out, bit 2 the start
    // mode (always CoroutineStart.DEFAULT here). A failure is logged, not thrown.
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, defaults: Int): Job {
        // For example, defaults = 1 with a non-null context launches with EmptyCoroutineContext,
        // so only the handler is added; defaults = 0 or 2 keeps the given context.
        val launchContext = if (context == null || (defaults and 1) != 0) EmptyCoroutineContext else context
        // The handler is added after the context, so it replaces any exception handler the context
        // already carried.
        return scope.launch(launchContext + LoggingExceptionHandler(), CoroutineStart.DEFAULT, block)
    }

    // As launchInScope, and an exception of the block never reaches the scope.
    @JvmStatic
    fun launchSafely(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job {
        return launchInScope(scope) {
            try {
                block()
            } catch (e: CancellationException) {
                // Rethrowing cancellation lets the coroutine end as cancelled instead of
                // swallowing the cancel.
                throw e
            } catch (e: Exception) {
                // Only Exception is caught here, so an Error from the block still reaches the
                // LoggingExceptionHandler added by launchInScope.
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun launchMain(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job {
        return launchOnMain(scope, block)
    }

    @JvmStatic
    fun launchIo(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job {
        return launchOnIo(scope, block)
    }

    @JvmStatic
    fun cancelSilently(job: Job?) {
        // Unlike cancelSafely, this accepts null and then does nothing.
        if (job == null) {
            return
        }
        try {
            job.cancel(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // The scope of the fragment's activity while it has one, else the fragment's own.
    @JvmStatic
    fun requireActivityOrJob(fragment: Fragment): CoroutineScope {
        val activity = fragment.activity
        // Coroutines launched in the activity's scope keep running after the fragment is
        // destroyed, until the activity itself is destroyed.
        return activity?.lifecycleScope ?: fragment.lifecycleScope
    }

    @JvmStatic
    fun launchIn(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job {
        return launchInScope(scope, block)
    }

    // Runs the block in [context] and returns its result, as kotlinx's withContext.
    @JvmStatic
    suspend fun <T> runInContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T {
        return withContext(context, block)
    }
}
