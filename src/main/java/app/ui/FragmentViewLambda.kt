/*
 * Sends action 2 to the remote fragment on every view click, whichever view it was.
 */
package app.ui

import android.view.View

class FragmentViewLambda(private val fragment: RemoteFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.handleAction(2)
    }
}
