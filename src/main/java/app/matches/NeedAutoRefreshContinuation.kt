/*
 * Loads a stored refresh flag on the IO dispatcher and compares it with whether notifications and
 * exact alarms are allowed now. When the two differ, it starts a refresh with the new value on an
 * IO coroutine. NeedAutoRefreshContinuation wraps the call as a suspend block.
 */
package app.matches

import android.app.AlarmManager
import android.os.Build
import app.analytics.AppContextHolder
import app.billing.listener.AppUtils
import app.geotag.model.Host as Effect
import app.util2.CoroutineExtensions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.core.app.NotificationManagerCompat
import text.Strings as StringCipher
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun MatchesViewModel.needAutoRefreshData(autoRefreshData: Boolean) {
    val needRefreshList = withContext(Dispatchers.IO, AutoRefreshStateLoader(null))
    val oldAlarm =
        NotificationManagerCompat.from(AppContextHolder.getContext()).areNotificationsEnabled()
    // Exact alarms are usable only if the check above passes and, from API 31 on, the system allows them.
    val newAlarm = oldAlarm && run {
        val context = AppContextHolder.getContext()
        if (Build.VERSION.SDK_INT >= 31) {
            (context.getSystemService(StringCipher.decrypt("", "")) as AlarmManager).canScheduleExactAlarms()
        } else {
            true
        }
    }
    // The saved state entry is set to true only when the stored flag is false, alarms are usable
    // and auto refresh was requested; for example, false, true and true set it.
    if (!needRefreshList && newAlarm && autoRefreshData) {
        savedState[StringCipher.decrypt("", "")] = true
    }
    // Any mismatch triggers the refresh, such as a stored true with notifications now off.
    // HideFlag(false) is sent first, but only while not loading.
    if (needRefreshList != newAlarm) {
        if (!loading) {
            sendEffect(Effect.HideFlag(false))
        }
        CoroutineExtensions.launchOnIo(
            AppUtils.getOrCreateCoroutineScope(this),
            RefreshCoroutine(newAlarm, null)
        )
    }
}

// The block ListFragment launches when it is shown or hidden.
internal class NeedAutoRefreshContinuation(
    private val viewModel: MatchesViewModel,
    private val autoRefreshData: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.needAutoRefreshData(autoRefreshData)
}
