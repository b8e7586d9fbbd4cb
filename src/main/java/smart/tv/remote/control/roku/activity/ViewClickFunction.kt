package smart.tv.remote.control.roku.activity

import android.view.View
import kotlin.jvm.internal.Lambda

/**
 * Runs a no-argument callback when invoked with a view.
 */
class ViewClickFunction(val callback: () -> Unit) :
    Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(p1: View) {
        callback()
    }
}
