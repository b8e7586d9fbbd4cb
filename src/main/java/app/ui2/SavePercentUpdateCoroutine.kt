/*
 * Coroutine body for the A/B subscribe screen. It fills the subtitle and description from
 * subscribe_a2_text3, then widens each view by R.dimen.dp_8 once awaitPost has resumed for it.
 */
package app.ui2

import text.Strings as StringDecoder
import app.util2.awaitPost
import app.util2.setViewWidth2
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.SubscribeTestABActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SavePercentUpdateCoroutine(private val activity: SubscribeTestABActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    suspend operator fun invoke() {
        activity.binding.subtitleText.text = activity.getString(
            R.string.subscribe_a2_text3, StringDecoder.decode("", "")
        )
        activity.binding.descriptionText.text = activity.getString(
            R.string.subscribe_a2_text3, StringDecoder.decode("", "")
        )
        activity.binding.descriptionText.awaitPost()
        // The width is read only after awaitPost resumes; for example, a 300 px width with dp_8 at
        // 16 px becomes 316 px.
        val widthOne = activity.binding.descriptionText.width
        val dppx = activity.resources.getDimension(R.dimen.dp_8)
        activity.binding.descriptionText.setViewWidth2(widthOne + dppx)
        // The subtitle is handled after the description and gets the same dppx added to its own
        // width.
        activity.binding.subtitleText.awaitPost()
        val widthTwo = activity.binding.subtitleText.width
        activity.binding.subtitleText.setViewWidth2(widthTwo + dppx)
    }

    override suspend fun invoke(scope: CoroutineScope) = invoke()
}
