/*
 * Waits via awaitPost on the header of a SubscribeTestABActivity's ScrollDetailBinding, then
 * scrolls the scroll view to a y equal to the header height.
 */
package app.ui2

import app.binding.ScrollDetailBinding
import app.util2.ViewUtils.awaitPost
import smart.tv.remote.control.roku.activity.SubscribeTestABActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun scrollToPosition(activity: SubscribeTestABActivity) {
    val binding: ScrollDetailBinding = activity.binding as ScrollDetailBinding
    awaitPost(binding.headerLayout)
    // The height is read after awaitPost resumes, not before; e.g. a 480 px header scrolls to (0,
    // 480).
    val top = (activity.binding as ScrollDetailBinding).headerLayout.height
    (activity.binding as ScrollDetailBinding?)?.scrollView?.scrollTo(0, top)
}

// The block SubscribeTestABActivity launches: scrolls down to the header once it is laid out.
class ScrollToPositionCoroutine(
    private val activity: SubscribeTestABActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scrollToPosition(activity)
}
