/*
 * Ignores the clicked view and calls connectToDevice with the fragment and 1.
 */
package app.ui

import android.view.View

class ShowPageAction(val fragment: RemoteFragment2) : Function1<View, Unit> {
    override fun invoke(v: View) {
        RemoteFragment2.connectToDevice(fragment, 1)
    }
}
