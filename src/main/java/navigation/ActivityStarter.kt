package navigation

import android.app.Activity
import android.content.Intent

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
