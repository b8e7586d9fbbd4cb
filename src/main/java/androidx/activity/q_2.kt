package androidx.activity

import app.ui.PhotoFragment
import app.ui2.EditRemoteTask2
import progress.ProgressHelper
import smart.tv.remote.control.roku.activity.EditRemoteActivity

/**
 * A runnable of the app with numbered kinds (the name is the obfuscator's). Kind 21: the remote
 * of EditRemoteActivity has been saved; the progress dialog goes and the screen is left
 * (EditRemoteTask2 kind 1: back to the hub if it came from there, then finish). Kind 26: the photo
 * pages of PhotoFragment were flipped within 100 ms of each other; the page the pager rests on is cast.
 */
class q_2(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            21 -> {
                ProgressHelper.dismiss()
                EditRemoteTask2(target as EditRemoteActivity, 1).run()
            }

            26 -> {
                val fragment = target as PhotoFragment
                val pager = fragment.binding?.pager ?: return
                fragment.onPageChosen(pager.currentItem)
            }
        }
    }
}
