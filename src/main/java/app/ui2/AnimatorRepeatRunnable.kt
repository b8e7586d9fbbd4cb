/*
 * Repeats an AnimatorSet every 2500 ms by starting it and then reposting itself on the activity's
 * handler.
 */
package app.ui2

import android.animation.AnimatorSet
import smart.tv.remote.control.roku.activity.SubscribeNewUserTestBPage1Activity

class AnimatorRepeatRunnable(
    private val animatorSet: AnimatorSet,
    private val activity: SubscribeNewUserTestBPage1Activity
) : Runnable {
    override fun run() {
        animatorSet.start()
        // Reposting this same instance is what keeps the loop going; it stops only when removed
        // from that handler.
        activity.handler.postDelayed(this, 2500)
    }
}
