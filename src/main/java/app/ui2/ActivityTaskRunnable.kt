package app.ui2

import android.animation.AnimatorSet

/** Work posted to a view's queue; [kind] says which. Kind 15: the star pulse of new-user page 1 starts again. */
class ActivityTaskRunnable(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            15 -> (target as AnimatorSet).start()
        }
    }
}
