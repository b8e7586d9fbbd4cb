package app.ui

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Remote page of a Wi-Fi TV. Written from the hub that reaches it (app.ui.listener.ActionClickListener
 * kind 5): showing or hiding its controls. Its key listeners hand it to RemoteFragment2's actions
 * (LoadUrlAction, PendingActionInvoker, ShowDialogAction), so it is a RemoteFragment2.
 */
open class RemoteFragment : RemoteFragment2() {

    @JvmField
    var controlsVisible: Boolean = true

    open fun setControlsVisible(visible: Boolean) {
        controlsVisible = visible
        view?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    // Members the touchpad (app.ui.TouchPadCallbacks) calls; [started], [openDevice] and
    // [maybeShowPermissionDialog] are RemoteFragment2's.

    /** Asks the connected TV to open the channel (app) [key], like a touchpad command. */
    open fun loadChannel(key: String) = openDevice(key)

    /** Sends the key or text [text] to the connected TV, like a touchpad command. */
    open fun sendText(text: String) = openDevice(text)

    /** Sends the navigation key [key] (arrows, home, back) to the connected TV. */
    open fun navigate(key: String) = openDevice(key)

    // Members the page's key listeners (ButtonClickListener, ClickActionListener, MenuClickListener2,
    // FragmentClickListener, RemoteLambda, FragmentViewLambda) call.

    /** Sends the key or text [text] to the connected TV, like a touchpad command. */
    open fun submitText(text: String) = openDevice(text)

    /** The same as [setLastDeviceName]. */
    open fun logDeviceName(name: String) = setLastDeviceName(name)

    /** A locked key for a user without the subscription: what LoadUrlAction does. */
    open fun updatePlaybackSimple(command: String) {
        showPermissionDialog()
        setLastDeviceName(command)
    }

    /** A locked key once unlocked: what PendingActionInvoker does. */
    open fun handleMediaConnect(command: String, showTab: Boolean) {
        startConnection(command, showTab, true)
    }

    /** The header's page buttons: the same as [RemoteFragment2.connectToDevice]. */
    open fun handleAction(page: Int) = connectToDevice(this, page)

    /** The TV input (e.g. an HDMI port) the user picked last, sent by [Callback] once the feature is unlocked. */
    @JvmField
    var inputType: String? = null

    open fun processInput(inputType: String) {
        this.inputType = inputType
        context?.let { app.analytics.AnalyticsLogger.log(it) }
    }

    /** Runs when the input feature is unlocked: sends the picked input to the TV. */
    class Callback(private val owner: RemoteFragment) : () -> Unit {
        override fun invoke() {
            owner.inputType?.let { owner.submitText(it) }
        }
    }

    companion object {
        @JvmStatic
        fun openPage(fragment: RemoteFragment, page: Int) = fragment.handleAction(page)
    }
}
