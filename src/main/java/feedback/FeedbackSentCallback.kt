package feedback

import android.app.Activity
import app.functional.Supplier
import callback.FeedbackCallback

/** Ends the feedback screen with RESULT_OK once the mail app has been offered. */
class FeedbackSentCallback(private val activity: Activity) : FeedbackCallback(), Supplier<Unit> {
    override fun invoke() {
        if (activity.isFinishing) {
            return
        }
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
