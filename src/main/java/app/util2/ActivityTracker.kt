package app.util2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.Stack

/**
 * Keeps the app's live activities on a stack. BaseApp registers [callbacks], which push each
 * created activity and drop each destroyed one; SettingsActivity calls [finishAll] before it
 * restarts the app from the splash screen.
 */
object ActivityTracker {

    /** The activities that are alive, the newest on top. */
    @JvmField
    var activityStack: Stack<Activity> = Stack()

    /** The lifecycle callbacks that keep [activityStack]; BaseApp registers them. */
    @JvmField
    var callbacks: ActivityCallbacks = ActivityCallbacks()

    @JvmStatic
    fun getInstance(): ActivityTracker = this

    /** Puts [activity] on the stack unless it is there already or is finishing. */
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

    /** Takes [activity] off the stack. */
    @JvmStatic
    fun release(activity: Activity) {
        activityStack.remove(activity)
    }

    /** Finishes every activity on the stack and empties it. */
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
