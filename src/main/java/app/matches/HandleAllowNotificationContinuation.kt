package app.matches

import android.app.Activity
import app.geotag.model.StampRecord

internal suspend fun MatchesViewModel.handleAllowNotificationContinuation(
    activity: Activity,
    code: String,
    user: StampRecord,
    active: Boolean,
) {
    checkExactAlarmPermission(activity, true, true) {
        launchAction(activity, code, user, active)
    }
}
