package app.analytics

import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.TimeUnit

/**
 * The analytics session of this process. BaseApp keeps the user id an earlier version stored
 * ([oldUserId]) and starts [InitCoroutine], which calls [start] off the main thread.
 */
object AnalyticsSession {

    /** The user id saved by an earlier version of the app ("key_user_id"), or "". */
    @JvmField
    var oldUserId: String = ""

    /** The id this session reports as: [oldUserId] when there is one, else the analytics instance id, else "". */
    @JvmField
    var userId: String = ""

    /** When the session started (System.currentTimeMillis()), or 0 before [start]. */
    @JvmField
    var startTime: Long = 0L

    /** Starts the session: stamps [startTime] and settles [userId]. Blocks while it asks for the instance id. */
    @JvmStatic
    fun start(context: Context) {
        startTime = System.currentTimeMillis()
        if (oldUserId.isNotEmpty()) {
            userId = oldUserId
            return
        }
        userId = try {
            Tasks.await(FirebaseAnalytics.getInstance(context).appInstanceId, 10, TimeUnit.SECONDS) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
