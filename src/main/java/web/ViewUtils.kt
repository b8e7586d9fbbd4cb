package web

import android.view.View
import android.view.ViewGroup

object ViewUtils {

    /** Takes [view] out of its parent, if it has one, so that it can be added elsewhere. */
    @JvmStatic
    fun detachFromParent(view: View?) {
        val parent = view?.parent
        if (parent is ViewGroup) {
            parent.removeView(view)
        }
    }
}
