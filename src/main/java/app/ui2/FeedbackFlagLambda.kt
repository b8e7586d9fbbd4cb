/*
 * Callback that, when invoked, sets finishOnStop on the feedback activity.
 */
package app.ui2

import smart.tv.remote.control.roku.activity.ActivityFeedback

class FeedbackFlagLambda(private val feedback: ActivityFeedback) : Function0<Unit> {
    override fun invoke() {
        feedback.finishOnStop = true
    }
}
