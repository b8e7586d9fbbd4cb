/*
 * Waits 100 ms, then asks the splash activity to navigate, but only if the given scope is still
 * active.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import smart.tv.remote.control.roku.activity.ActivitySplash

suspend fun splashDelayCoroutine(activity: ActivitySplash, scope: CoroutineScope) {
    // 等待 100ms
    delay(100L)
    // 协程仍处于活动状态时才继续跳转
    if (scope.isActive){
        activity.tryNavigate(true)
    }
}
