package smart.tv.remote.control.roku.activity

import android.app.ProgressDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.binding.MarqueeTabBinding
import app.connect.ConnectListener
import app.connect.ConnectManager
import app.connect.ConnectRequest
import app.core.DeviceManager
import app.device2.ConnectionListener
import app.dialog.ActionDialog
import app.dialog.PairingDialog
import app.ui.RemoteFragment
import app.ui2.WifiRemoteCallbacks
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

    /** Whether the screen is in front, for the rating prompt. */
    @JvmField
    var resumed: Boolean = false

    /** Shows the remote page and connects the TV the search handed on, with the progress and the timer meanwhile. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MarqueeTabBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val fragment = RemoteFragment()
        currentFragment = fragment
        supportFragmentManager.beginTransaction().replace(binding.frameLayout.id, fragment).commit()
        selectedDevice = DeviceManager.currentRemote
        WifiRemoteRunnable(this, 0).run()
        connecting = true
        restartTimer()
        val manager = ConnectManager.getInstance()
        val callbacks = WifiRemoteCallbacks(this)
        ConnectRequest(manager, this, callbacks, ConnectListener(manager, callbacks, this)).handleDevice(DeviceManager.device)
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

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
