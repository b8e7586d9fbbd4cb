/*
 * Replays an animator set every 2.5 seconds by reposting itself on the activity's defaultHandler.
 */
package app.ui2

import android.animation.AnimatorSet
import smart.tv.remote.control.roku.activity.SubscribeTestABActivity

class AnimationLoopRunnable(
    private val animatorSet: AnimatorSet,
    private val activity: SubscribeTestABActivity
) : Runnable {

    override fun run() {
        animatorSet.start()
        // The loop keeps going until this runnable is removed from that handler.
        activity.defaultHandler.postDelayed(this, 2500L)
    }
}
