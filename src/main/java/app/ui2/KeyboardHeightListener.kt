/*
 * On every global layout pass, measures the window's visible display frame and stores its height
 * in the activity's pendingCode field.
 */
package app.ui2

import android.graphics.Rect
import android.view.ViewTreeObserver
import smart.tv.remote.control.roku.activity.ActivityFeedback

class KeyboardHeightListener(val activity :ActivityFeedback) : ViewTreeObserver.OnGlobalLayoutListener{
    override fun onGlobalLayout() {
        // 记录当前窗口可见区域的高度
        val r = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(r)
        if (activity.pendingCode > r.height()) {
            r.height()
        }

        activity.pendingCode = r.height()
    }
}
