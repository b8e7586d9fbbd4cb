package navigation

import android.app.Activity
import android.content.Intent

/** Starts activities from code that must not fail when the start is refused. */
object ActivityStarter {

    /** Starts [intent] from [activity]; a start the system refuses is logged, not thrown. */
    @JvmStatic
    @JvmOverloads
    fun startActivityForResultSafe(activity: Activity, intent: Intent, requestCode: Int = REQUEST_CODE) {
        try {
            activity.startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    const val REQUEST_CODE: Int = 0
}
