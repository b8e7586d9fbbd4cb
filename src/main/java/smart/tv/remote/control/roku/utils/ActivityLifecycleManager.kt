package smart.tv.remote.control.roku.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import com.bytedance.sdk.openadsdk.activity.TTBaseActivity
import com.facebook.ads.AudienceNetworkActivity
import com.google.android.gms.ads.AdActivity
import com.inmobi.ads.rendering.InMobiAdActivity
import java.lang.ref.WeakReference

/** Knows the activity in front, and whether a full-screen ad's activity has shown since the flag was last cleared. */
object ActivityLifecycleManager : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    var currentActivity: WeakReference<Activity>? = null
    var hasAdActivity: Boolean = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        currentActivity = WeakReference(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = WeakReference(activity)
        if (activity is AdActivity || activity is AudienceNetworkActivity ||
            activity is TTBaseActivity || activity is InMobiAdActivity
        ) {
            hasAdActivity = true
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity?.get() === activity) {
            currentActivity = null
        }
    }
}
