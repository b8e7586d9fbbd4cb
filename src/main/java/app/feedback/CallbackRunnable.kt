/*
 * Passes one stored boolean later: flag 0 hands it to a ResultCallback, and any other flag sets a
 * Checkable's checked state.
 */
package app.feedback

import callbacks.ResultCallback
import android.widget.Checkable as SwitchController

class CallbackRunnable(val flag: Int, val target: Any?, val bool: Boolean) : Runnable {
    override fun run() {
        when (flag) {
            0 -> (target as ResultCallback).invoke(bool)
            else -> (target as SwitchController).setChecked(bool)
        }
    }
}
