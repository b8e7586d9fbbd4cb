/*
 * Shows the owner's permission dialog, then records url as the last device name.
 */
package app.ui

class LoadUrlAction(val owner: RemoteFragment2, val url: String) : Function0<Unit> {
    override fun invoke() {
        owner.showPermissionDialog()
        owner.setLastDeviceName(url)
    }
}
