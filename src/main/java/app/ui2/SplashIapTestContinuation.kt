/*
 * Suspend block that returns whatever ActivitySplash.loadIapTestNewUser() yields, typed as Any.
 */
package app.ui2

import smart.tv.remote.control.roku.activity.ActivitySplash

class SplashIapTestContinuation(private val activity: ActivitySplash) : suspend () -> Any {
    override suspend fun invoke(): Any = activity.loadIapTestNewUser()
}
