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

    lateinit var binding: MarqueeTabBinding

    /** The "Connecting..." progress shown while the TV is reached. */
    @JvmField
    var activeDialog: ProgressDialog? = null

    /** The dialog shown when the TV is lost, whose action refreshes pairing. */
    @JvmField
    var dialogController: ActionDialog? = null

    @JvmField
    var returnToMain: Boolean = true

    /** The PIN dialog of a TV that asks to pair. */
    @JvmField
    var statusHelper: PairingDialog? = null

    var pairingDialog: PairingDialog?
        get() = statusHelper
        set(value) { statusHelper = value }

    @JvmField
    var pairingTarget: String? = null

    @JvmField
    var connecting: Boolean = false

    /** Set when the connection timed out; later messages of that attempt are ignored. */
    @JvmField
    var retryPending: Boolean = false

    /** Features the connected TV supports, as its filter answered them. */
    @JvmField
    val deviceFeatures = HashMap<String, Boolean>()

    @JvmField
    var lastVisitTime: Long = 0L

    @JvmField
    var weakHandler: Handler? = Handler(Looper.getMainLooper())

    @JvmField
    val timeoutRunnable: Runnable = WifiRemoteRunnable(this, 2)

    fun isWifiConnected(): Boolean = app.device2.NetworkUtils.isWifiConnected(this)

    fun handleVisit() {
        lastVisitTime = System.currentTimeMillis()
    }

    fun restartTimer() {
        val handler = weakHandler ?: return
        handler.removeCallbacks(timeoutRunnable)
        retryPending = false
        handler.postDelayed(timeoutRunnable, CONNECT_TIMEOUT_MS)
    }

    fun prepareState() {
        weakHandler?.removeCallbacks(timeoutRunnable)
        connecting = false
        retryPending = false
        activeDialog?.dismiss()
    }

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
