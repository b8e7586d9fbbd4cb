/*
 * Runs a suspending block on the IO dispatcher and suspends the caller until it finishes.
 */
package app.util2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.launchOnIO(block: suspend CoroutineScope.() -> Unit) {
    withContext(Dispatchers.IO) { block() }
}
