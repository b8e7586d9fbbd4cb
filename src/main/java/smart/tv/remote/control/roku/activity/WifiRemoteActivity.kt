package smart.tv.remote.control.roku.activity

import android.app.ProgressDialog
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.binding.MarqueeTabBinding
import app.device2.ConnectionListener
import app.dialog.ActionDialog
import app.dialog.PairingDialog
import app.ui2.WifiRemoteRunnable
import model.Record

/** Remote screen for Wi-Fi TVs: the page it shows, whether that page takes touches, and the saved device it drives. */
open class WifiRemoteActivity : AppCompatActivity(), ConnectionListener {

    @JvmField
    var currentFragment: Fragment? = null

    @JvmField
    var interactive: Boolean = true

    @JvmField
    var selectedDevice: Record? = null

    /** The screen's views (tabs, device card, list container). */
    lateinit var binding: MarqueeTabBinding

    /** The "Connecting..." progress shown while the TV is reached (a WifiProgressDialog). */
    @JvmField
    var activeDialog: ProgressDialog? = null

    /** The dialog shown when the TV is lost, whose action refreshes pairing. */
    @JvmField
    var dialogController: ActionDialog? = null

    /** Passed to [dialogController]'s factory as its primary flag. */
    @JvmField
    var returnToMain: Boolean = true

    /** The PIN dialog of a TV that asks to pair. */
    @JvmField
    var statusHelper: PairingDialog? = null

    /** [statusHelper] under the name the PIN listener uses. */
    var pairingDialog: PairingDialog?
        get() = statusHelper
        set(value) { statusHelper = value }

    /** The name of the TV that asks for the PIN, shown in the PIN dialog. */
    @JvmField
    var pairingTarget: String? = null

    /** True while a connection to the TV is under way. */
    @JvmField
    var connecting: Boolean = false

    /** Set when the connection timed out; later messages of that attempt are ignored. */
    @JvmField
    var retryPending: Boolean = false

    /** Features the connected TV supports, as its filter answered them. */
    @JvmField
    val deviceFeatures = HashMap<String, Boolean>()

    /** When the user last acted on the screen. */
    @JvmField
    var lastVisitTime: Long = 0L

    @JvmField
    var weakHandler: Handler? = Handler(Looper.getMainLooper())

    /** Ends a connection attempt that took too long. */
    @JvmField
    val timeoutRunnable: Runnable = WifiRemoteRunnable(this, 2)

    /** Whether the phone is on a Wi-Fi network, which the TV must share. */
    fun isWifiConnected(): Boolean = app.device2.NetworkUtils.isWifiConnected(this)

    /** Notes that the user acted on the screen. */
    fun handleVisit() {
        lastVisitTime = System.currentTimeMillis()
    }

    /** Starts the connection timeout again. */
    fun restartTimer() {
        val handler = weakHandler ?: return
        handler.removeCallbacks(timeoutRunnable)
        retryPending = false
        handler.postDelayed(timeoutRunnable, CONNECT_TIMEOUT_MS)
    }

    /** The TV is connected: stop waiting for it. */
    fun prepareState() {
        weakHandler?.removeCallbacks(timeoutRunnable)
        connecting = false
        retryPending = false
        activeDialog?.dismiss()
    }

    /** Ends the connection attempt and shows the TV's [message]. */
    fun showMessage(message: String?) {
        activeDialog?.dismiss()
        if (!message.isNullOrEmpty()) Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun onConnect() {
        prepareState()
    }

    override fun onError(msg: String?) {
        showMessage(msg)
    }

    companion object {
        @JvmField
        val defaultIndex = 0

        const val CONNECT_TIMEOUT_MS = 15000L
    }
}
