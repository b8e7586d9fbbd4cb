/*
 * Callable that returns the child view with a fixed ID from the stored view, failing if it is
 * absent.
 */
package smart.tv.remote.control.roku.activity

import android.view.View

class FindViewInitializer(val view: View) : () -> View {
    override fun invoke(): View {
        return view.findViewById<View>(2131362333)!!
    }
}
