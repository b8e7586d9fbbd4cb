/*
 * Routes a tap on a match's notification icon by notification state: if enabled, the allow flow
 * launches on IO; otherwise a fallback check on IO chooses between a rating dialog on the main
 * thread and, for MainActivity only, saving permission state and emitting Refresh.
 */
package app.matches

import android.app.Activity
import android.os.Build
import app.analytics.AppContextHolder
import app.billing.listener.AppUtils
import app.binding.TextPairWithDividerBinding
import app.dialog.RatingDialog
import app.geotag.model.Host as Effect
import app.geotag.model.LayoutFitListener as StampRecord
import app.remote.base.BaseRemoteDialog
import app.util2.CoroutineExtensions
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import androidx.core.app.NotificationManagerCompat
import smart.tv.remote.control.roku.activity.MainActivity
import text.Strings
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Handles a click on the notification icon: starts the allow flow when the permission is
 * granted, otherwise shows the dialog or, from [MainActivity], requests system settings.
 */
internal suspend fun handleClickNotificationIcon(
    viewModel: MatchesViewModel,
    activity: Activity,
    title: String,
    match: StampRecord,
    flag: Boolean,
) {
    val context = AppContextHolder.getContext()
    if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
        CoroutineExtensions.launchOnIo(
            AppUtils.getOrCreateCoroutineScope(viewModel),
            HandleAllowNotificationContinuation(activity, title, match, viewModel, flag)
        )
    } else {
        // The fallback coroutine's result is cast to Boolean, so a non-Boolean result throws
        // ClassCastException.
        val isAppNotificationEnabled =
            withContext(Dispatchers.IO, CheckPermissionFallbackCoroutine()) as Boolean
        // System settings are needed only on API 33 or later when the fallback check reports
        // false; on API 32 a false result still shows the dialog.
        val needsSystemSettings =
            !isAppNotificationEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

        if (!needsSystemSettings) {
            withContext(Dispatchers.Main) {
                val dialog =
                    RatingDialog(activity) {
                        val key = Strings.decode("", "")
                        // The dialog callback stores true in saved state under the key from
                        // Strings.decode.
                        viewModel.savedState[key] = true
                    }
                dialog.initView()
                dialog.show()
            }
        } else if (activity is MainActivity) {
            // Reached only when system settings are needed and the activity is MainActivity; any
            // other activity gets no response.
            withContext(Dispatchers.IO, SavePermissionCoroutine())
            viewModel.emitEffect(Effect.Refresh)
        }
    }
}

// The block TrackItemClickListener launches for a click on a match's notification icon.
internal class NotificationIconClickContinuation(
    private val activity: Activity,
    private val title: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val match: StampRecord,
    private val viewModel: MatchesViewModel,
    private val flag: Boolean
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; the click is handled with the captured values.
     */
    override suspend fun invoke(scope: CoroutineScope) = handleClickNotificationIcon(viewModel, activity, title, match, flag)
}
