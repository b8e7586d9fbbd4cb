package app.ui2

import smart.tv.remote.control.roku.activity.ActivitySplash

class SplashIapTestContinuation(private val activity: ActivitySplash) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean = activity.getIsIapTestNewUser()
}
