/*
 * Opens page 0 of the given RemoteFragment through RemoteFragment.openPage, ignoring the clicked
 * view.
 */
package app.ui

import android.view.View

class RemoteLambda(
    private val remote: RemoteFragment,
) : (View) -> Unit {
    override fun invoke(view: View) {
        RemoteFragment.openPage(remote, 0)
    }
}
