package app.core

import android.view.View
import androidx.viewbinding.ViewBindings
import com.connectsdk.device.ConnectableDevice

/** The TV the new-user search connected to, kept for the screens that follow. */
object DeviceManager {
    @JvmField
    var device: ConnectableDevice? = null

    var cache: ConnectableDevice?
        get() = device
        set(value) {
            device = value
        }

    @JvmField
    var currentRemote: model.Record? = null

    var currentRecord: model.Record?
        get() = currentRemote
        set(value) {
            currentRemote = value
        }

    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? = ViewBindings.findChildViewById<View>(rootView, id)
}
