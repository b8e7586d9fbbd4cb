package androidx.activity

import app.ui2.EditRemoteTask2
import progress.ProgressHelper
import smart.tv.remote.control.roku.activity.EditRemoteActivity

/**
 * A runnable of the app with numbered kinds (the name is the obfuscator's). Kind 21: the remote
 * of EditRemoteActivity has been saved; the progress dialog goes and the screen is left
 * (EditRemoteTask2 kind 1: back to the hub if it came from there, then finish).
 */
class q_2(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            21 -> {
                ProgressHelper.dismiss()
                EditRemoteTask2(target as EditRemoteActivity, 1).run()
            }
        }
    }
}
