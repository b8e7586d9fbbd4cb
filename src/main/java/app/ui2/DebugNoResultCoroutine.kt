/*
 * A suspend block that ignores its scope and always returns false.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope

class DebugNoResultCoroutine : suspend (CoroutineScope) -> Boolean {

    // 调试用：始终返回 false
    override suspend fun invoke(scope: CoroutineScope): Boolean = false
}
