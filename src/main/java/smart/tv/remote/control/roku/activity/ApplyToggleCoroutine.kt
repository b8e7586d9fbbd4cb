package smart.tv.remote.control.roku.activity

import app.matches.ForceRefreshAction
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Coroutine body: gets remoteControlFragment and, when [isChecked] is true
 * and the fragment has a host activity, calls checkExactAlarmPermission
 * on the fragment's viewModel.
 */
class ApplyToggleCoroutine(private val activity: MainActivity, private val isChecked: Boolean) {

    suspend fun invokeSuspend() {
        val ifSync = activity.remoteControlFragment
        if (ifSync != null) {
            val hostActivity = ifSync.activity
            if (hostActivity != null) {
                val viewModel = ifSync.viewModel
                if (isChecked) {
                    viewModel.checkExactAlarmPermission(hostActivity, true, true, ForceRefreshAction(viewModel))
                }
            }
        }
    }
}

// The block MainActivity's permission request result launches (CallbackDispatcher.onActivityResult).
class MainActivityResultTask(
    private val activity: MainActivity,
    private val granted: Boolean?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ApplyToggleCoroutine(activity, granted == true).invokeSuspend()
}
