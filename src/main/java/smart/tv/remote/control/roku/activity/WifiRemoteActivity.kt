package smart.tv.remote.control.roku.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import model.Record

/**
 * Remote screen for Wi-Fi TVs. Written from the hubs that reach it (app.dispatch2.DispatchTask
 * kind 14, app.async.CallbackDispatcher, app.ui.listener.ActionClickListener kind 5): the page it
 * shows, whether that page takes touches, and the saved device it drives.
 */
open class WifiRemoteActivity : AppCompatActivity() {

    @JvmField
    var currentFragment: Fragment? = null

    @JvmField
    var interactive: Boolean = true

    @JvmField
    var selectedDevice: Record? = null

    companion object {
        @JvmField
        val defaultIndex = 0
    }
}
