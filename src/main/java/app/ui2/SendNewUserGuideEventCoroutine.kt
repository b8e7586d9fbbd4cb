package app.ui2

import app.analytics.Analytics
import text.Strings as StringDecoder
import smart.tv.remote.control.roku.activity.SubscribeReviewActivity

internal fun sendNewUserGuideEvent(activity: SubscribeReviewActivity) {
    if (activity.isFlagEnabled()) {
        Analytics.logEvent(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }
    if (activity.isFlagDisabled()) {
        Analytics.logEvent(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }
    if (activity.hasReviewExtra()) {
        Analytics.logEvent(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }
}
