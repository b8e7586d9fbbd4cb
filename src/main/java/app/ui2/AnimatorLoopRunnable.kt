/*
 * Keeps a pulse animation looping: each run starts the AnimatorSet and reposts itself on
 * mainHandler 2500 ms later, until it is removed from that handler.
 */
package app.ui2

import android.animation.AnimatorSet
import android.os.Handler
import smart.tv.remote.control.roku.activity.SubscribeNewUserTestBPage2Activity

class AnimatorLoopRunnable(
    private val pulseAnimator: AnimatorSet,
    private val activity: SubscribeNewUserTestBPage2Activity
) : Runnable {

    override fun run() {
        pulseAnimator.start()
        activity.mainHandler.postDelayed(this, 2500L)
    }
}
