package androidx.activity

import app.ui.PhotoFragment
import app.ui2.EditRemoteTask2
import progress.ProgressHelper
import smart.tv.remote.control.roku.activity.EditRemoteActivity

/**
 * A runnable of the app with numbered kinds (the name is the obfuscator's). Kind 21: the edited remote was
 * saved; the progress dialog goes and the screen is left. Kind 26: the photo pager rests; its page is cast.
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
