package app.ui2

import app.binding.ScrollDetailBinding
import viewutils.awaitPost
import smart.tv.remote.control.roku.activity.SubscribeTestABActivity

internal suspend fun scrollToPosition(activity: SubscribeTestABActivity) {
    val binding: ScrollDetailBinding = activity.binding as ScrollDetailBinding
    awaitPost(binding.headerLayout)
    val top = (activity.binding as ScrollDetailBinding).headerLayout.height
    (activity.binding as ScrollDetailBinding?)?.scrollView?.scrollTo(0, top)
}
