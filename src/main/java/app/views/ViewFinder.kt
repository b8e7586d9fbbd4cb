package app.views

import android.view.View
import androidx.annotation.IdRes
import androidx.viewbinding.ViewBindings

// Child-view lookup used by the hand-written bindings: the callers name androidx's
// ViewBindings.findChildViewById under several member names; each one delegates to it.
object ViewFinder {
    @JvmStatic
    fun <T : View> find(rootView: View, @IdRes id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findChild(rootView: View, @IdRes id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findChildById(rootView: View, @IdRes id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findChildView(rootView: View, @IdRes id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findById(rootView: View, @IdRes id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findView(rootView: View, @IdRes id: Int): T? = ViewBindings.findChildViewById(rootView, id)
}
