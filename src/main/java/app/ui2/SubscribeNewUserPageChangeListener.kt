/*
 * Pager callback for the second new-user subscribe page. It stops the activity's auto-advance task
 * once the user starts dragging, and it highlights the indicator dot that matches the selected
 * page. The activity's sessionFlag is shared with this callback and records whether the latest
 * scroll state was a drag.
 */
package app.ui2

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import androidx.core.content.ContextCompat as ColorResolver
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.SubscribeNewUserTestBPage2Activity

class SubscribeNewUserPageChangeListener(
    private val activity: SubscribeNewUserTestBPage2Activity,
    private val indicators: List<View?>
) : ViewPager2.OnPageChangeCallback() {

    // 页面滚动状态变化时调用
    // state 的值：
    // - SCROLL_STATE_IDLE = 0：空闲（没在滑动）
    // - SCROLL_STATE_DRAGGING = 1：正在被手指拖动（用户滑动）
    // - SCROLL_STATE_SETTLING = 2：滑动停止后，页面正在自动滚动到最近的整页
    override fun onPageScrollStateChanged(state: Int) {

        // 如果 state == SCROLL_STATE_DRAGGING，说明用户正在主动滑动，不是自动滑
        activity.sessionFlag = (state == ViewPager2.SCROLL_STATE_DRAGGING)

        // 如果用户开始滑动，就取消自动滚动任务
        if (activity.sessionFlag) {
            // This only removes pending posts of autoAdvanceTask and nothing here posts it again.
            // The flag returns to false on IDLE or SETTLING.
            activity.autoHandler.removeCallbacks(activity.autoAdvanceTask)
        }
    }

    // 页面真正“选中”变化时调用
    // position 是当前显示的页面的索引（从 0 开始）
    override fun onPageSelected(position: Int) {
        // 遍历所有指示点，更新它们的背景样式
        indicators.forEachIndexed { index, indicator ->
            // 当前页面对应的指示点设置为“加粗样式”（R.drawable.platform_bold_dot）
            // 其他设置为“普通样式”（R.drawable.platform_dot）
            indicator?.background = if (index == position)
                // Null entries are skipped. If the list is shorter than the page count, some pages
                // highlight no dot: for example, position 3 with three dots leaves all three
                // plain.
                ColorResolver.getDrawable(activity, R.drawable.platform_bold_dot)
            else
                ColorResolver.getDrawable(activity, R.drawable.platform_dot)
        }
    }



}
