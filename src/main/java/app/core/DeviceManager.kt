package app.core

import android.view.View
import androidx.viewbinding.ViewBindings
import com.connectsdk.device.ConnectableDevice

/**
 * The TV the new-user search connected to, kept for the screens that follow; and the child-view
 * lookup that the search result binding uses.
 */
object DeviceManager {
    @JvmField
    var device: ConnectableDevice? = null

    /** [device] under the name new-user page 1 clears it by when the user goes back to the search. */
    var cache: ConnectableDevice?
        get() = device
        set(value) {
            device = value
        }

    /** The saved remote (Room record) of that TV, for the screens that show or edit it. */
    @JvmField
    var currentRemote: model.Record? = null

    /** [currentRemote] under the name the channel list uses. */
    var currentRecord: model.Record?
        get() = currentRemote
        set(value) {
            currentRemote = value
        }

    /** The child of [rootView] with [id], or null. */
    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? = ViewBindings.findChildViewById<View>(rootView, id)
}
