package app.util2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

fun CoroutineScope.launchInScope(block: suspend CoroutineScope.() -> Unit): Job {
    return CoroutineExtensions.launchInScope(this, block)
}

fun Job.cancelSilently() {
    CoroutineExtensions.cancelSilently(this)
}

// Runs the block on [dispatcher] and returns its result, as kotlinx's withContext.
suspend fun <T> withDispatcher(dispatcher: CoroutineContext, block: suspend CoroutineScope.() -> T): T {
    return withContext(dispatcher, block)
}
