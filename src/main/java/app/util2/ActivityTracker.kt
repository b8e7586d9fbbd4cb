package app.util2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.Stack

/** Keeps the app's live activities on a stack; [finishAll] before the app restarts from the splash screen. */
object ActivityTracker {

    @JvmField
    var activityStack: Stack<Activity> = Stack()

    @JvmField
    var callbacks: ActivityCallbacks = ActivityCallbacks()

    @JvmStatic
    fun getInstance(): ActivityTracker = this

    @JvmStatic
    fun track(activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        if (!activityStack.contains(activity)) {
            activityStack.push(activity)
        }
    }

    @JvmStatic
    fun init(activity: Activity) {
        track(activity)
    }

    @JvmStatic
    fun release(activity: Activity) {
        activityStack.remove(activity)
    }

    @JvmStatic
    fun finishAll() {
        val activities = ArrayList(activityStack)
        activityStack.clear()
        for (activity in activities) {
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
    }

    class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            track(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            release(activity)
        }

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }
}
