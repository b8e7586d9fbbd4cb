package app.billing.listener

import android.view.View

object LayoutHelper {

    /** Runs [task] after each layout of [view] that changes its size (the first layout too). */
    @JvmStatic
    fun addLayoutTask(view: View, task: Runnable) {
        view.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                task.run()
            }
        }
    }
}
