package app.util2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// Extension forms of the CoroutineExtensions helpers, as some callers write them.

fun CoroutineScope.launchInScope(block: suspend CoroutineScope.() -> Unit): Job {
    return CoroutineExtensions.launchInScope(this, block)
}

fun Job.cancelSilently() {
    CoroutineExtensions.cancelSilently(this)
}
