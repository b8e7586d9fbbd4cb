package app.ui2

import app.util2.ViewUtils
import smart.tv.remote.control.roku.activity.MainActivity

class MainMatchesTabContinuation(
    private val activity: MainActivity
) : suspend () -> Unit {
    override suspend fun invoke() {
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
