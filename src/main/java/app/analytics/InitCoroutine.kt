package app.analytics

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The start-up work of the main process: it starts the [AnalyticsSession]. */
class InitCoroutine(completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AnalyticsSession.start(AppContextHolder.get())
    }
}
