package feedback

import android.app.Activity
import app.functional.Supplier
import callback.FeedbackCallback

/**
 * Ends the feedback screen once the mail app has been offered: the screen reports RESULT_OK
 * (its caller then thanks the user) and closes.
 */
class FeedbackSentCallback(private val activity: Activity) : FeedbackCallback(), Supplier<Unit> {
    override fun invoke() {
        if (activity.isFinishing) {
            return
        }
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
