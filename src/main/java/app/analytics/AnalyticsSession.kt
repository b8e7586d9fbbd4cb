package app.analytics

import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.TimeUnit

/** The analytics session of this process; [start] runs off the main thread. */
object AnalyticsSession {

    @JvmField
    var oldUserId: String = ""

    /** The id this session reports as: [oldUserId] when there is one, else the analytics instance id, else "". */
    @JvmField
    var userId: String = ""

    @JvmField
    var startTime: Long = 0L

    /** Stamps [startTime] and settles [userId]; blocks while it asks for the instance id. */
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
