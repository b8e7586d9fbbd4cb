/*
 * Deferred action that logs an analytics event, then lets the remote fragment decide whether to
 * show its permission dialog.
 */
package app.ui

import app.analytics.Analytics
import text.Strings

class ResetSearchAction(private val fragment: RemoteFragment2) : () -> Unit {
    override fun invoke() {
        Analytics.logEvent(Strings.decode("", ""))
        fragment.maybeShowPermissionDialog()
    }
}
