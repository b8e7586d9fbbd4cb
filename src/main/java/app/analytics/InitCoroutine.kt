package app.analytics

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The start-up work BaseApp launches in [AppContextHolder.scope] in the main process: it starts
 * the [AnalyticsSession]. [completion] is the continuation of a caller that awaits it; BaseApp
 * launches it with none.
 */
class InitCoroutine(completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AnalyticsSession.start(AppContextHolder.get())
    }
}
