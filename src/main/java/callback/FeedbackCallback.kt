package callback

import android.content.Context

/**
 * Listener given to a feedback sender. A subclass may fill in and send the mail itself when asked;
 * by default it adds nothing.
 */
abstract class FeedbackCallback {
    open fun onRequest(context: Context, callback: FeedbackMailer) {
    }
}
