/*
 * Runs the exact-alarm permission check for an activity and, through its callback, launches the
 * action with the given code, user and active flag. HandleAllowNotificationContinuation holds
 * these values and passes them to the extension when invoked.
 */
package app.matches

import android.app.Activity
import app.geotag.model.LayoutFitListener as StampRecord
import kotlinx.coroutines.CoroutineScope

internal suspend fun MatchesViewModel.handleAllowNotificationContinuation(
    activity: Activity,
    code: String,
    user: StampRecord,
    active: Boolean,
) {
    // launchAction runs only if and when the check calls this callback. The two true flags are
    // passed through unchanged.
    checkExactAlarmPermission(activity, true, true) {
        launchAction(activity, code, user, active)
    }
}

// The block handleClickNotificationIcon launches when notifications are allowed.
internal class HandleAllowNotificationContinuation(
    private val activity: Activity,
    private val code: String,
    private val user: StampRecord,
    private val viewModel: MatchesViewModel,
    private val active: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.handleAllowNotificationContinuation(activity, code, user, active)
}
