package app.ui2

import kotlinx.coroutines.CoroutineScope

suspend fun goToResultTestTask(): Boolean {
    return false
}

// The block goToNextCoroutine runs in the background.
class GoToResultTestTask : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = goToResultTestTask()
}
