/*
 * Suspend block for MainActivity that runs MatchesTabCheckTask on CoroutineDefaults.dispatcher,
 * then shows the binding's third row when the check returns true and hides it otherwise.
 */
package app.ui2

import app.coroutine.CoroutineDefaults
import app.util2.ViewUtils
import smart.tv.remote.control.roku.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import app.util2.withDispatcher

class MainMatchesTabContinuation(
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {
    /**
     * Accepts a continuation for callers that pass one, and drops it.
     */
    constructor(activity: MainActivity, completion: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) {
        // The row is changed only after withDispatcher hands back the check's Boolean result.
        val result = withDispatcher(
            dispatcher = CoroutineDefaults.dispatcher,
            block = MatchesTabCheckTask()
        )

        if (result) {
            ViewUtils.show(activity.binding.rowThree)
        } else {
            ViewUtils.hide(activity.binding.rowThree)
        }
    }
}
