package callback

import android.content.Context

/** Listener given to a feedback sender; by default it adds nothing to the mail. */
abstract class FeedbackCallback {
    open fun onRequest(context: Context, callback: FeedbackMailer) {
    }
}
