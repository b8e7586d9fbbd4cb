/*
 * Receives Connect SDK connection callbacks for one device session and turns them into
 * ConnectEvent objects, which it delivers to every registered ConnectEventListener. Device ready
 * gives a READY event. A disconnect, a cancelled PIN prompt or a connection failure with a
 * matching message gives a DISCONNECTED event. run() gives a TIMEOUT event, and onDeviceReady and
 * onConnectionFailed cancel it on handler with removeCallbacks(this). Pairing prompts and error
 * dialogs appear on the Activity held by activityRef, and pairingKey keeps the last PIN sent until
 * ready or timeout clears it.
 */
package smart.tv.remote.control.roku.cast

import app.analytics.Analytics
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.command.ServiceCommandError
import app.dialog.ActionDialog
import app.dialog.ClearDialog
import app.dialog.InfoDialog2
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import app.logging.Logger2
import app.media3.DeviceKey
import app.media3.NoOpClickListener
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.ControlActivity
import smart.tv.remote.control.roku.base.BaseApp
import text.Strings
import app.util2.ToastPatcher

class ConnectListener : ConnectableDeviceListener, Runnable {

    /**
     * Holds only the FIRST_SCREEN pairing prompt; PIN prompts are not stored, so
     * onConnectionFailed can dismiss only the first-screen one.
     */
    @JvmField
    var dialog: ActionDialog? = null
    /**
     * Set as the device of every event this listener emits, so listeners receive this session
     * rather than the raw ConnectableDevice.
     */
    @JvmField
    var session: DeviceKey? = null
    @JvmField
    var pairingKey: String? = null

    /**
     * Copy-on-write, so listeners can be added or removed while an event loop is iterating without
     * a ConcurrentModificationException.
     */
    @JvmField
    val listeners = CopyOnWriteArrayList<ConnectEventListener>()
    /**
     * Main-looper handler that removeCallbacks(this) uses to drop a pending run() before it
     * reports a timeout.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    /**
     * Weak, so this listener does not keep a finished Activity alive; the dialog paths check it
     * before showing anything.
     */
    @JvmField
    var activityRef: WeakReference<Activity>? = null
    /**
     * Acts as a one-shot suppression: when false, the next ready device skips the toast and the
     * flag goes back to true.
     */
    @JvmField
    var shouldToast: Boolean? = true

    /**
     * Builds a DISCONNECTED event with the given message and the current session, then calls each
     * listener synchronously in list order.
     */
    fun dispatchEvent(message: String) {
        val event = ConnectEvent()
        event.type = ConnectEvent.Type.DISCONNECTED
        event.message = message
        event.device = session

        Strings.decode("", "")
        val text = Strings.decode("", "") + message
        Strings.decode("", "")

        for (l in listeners) l.onEvent(event)
    }

    override fun onConnectionFailed(device: ConnectableDevice, error: ServiceCommandError) {
        val activity = activityRef?.get()
        // Returns before removeCallbacks when the Activity is gone, so in that case a pending
        // timeout stays queued and no dialog is touched.
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        handler.removeCallbacks(this)

        // Any exception from dismiss is printed and ignored, so the rest of the failure handling
        // still runs.
        if (dialog != null && dialog!!.isShowing) {
            try {
                dialog!!.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val errorMessage = error.message
        // Only failures whose message contains the decoded marker notify listeners; other failures
        // are just logged.
        if (errorMessage != null && errorMessage.contains(Strings.decode("", ""))) {
            dispatchEvent(Strings.decode("", ""))
        }

        val code = error.code

        Logger2.debug(Strings.decode("", "") + device.toString())
        Logger2.debug(Strings.decode("", "") + code + Strings.decode("", "") + errorMessage)

        // Both conditions must hold: error code 404 and a connected service list that contains the
        // decoded name; then InfoDialog2 is shown and the remote fragment is flagged.
        if (code == 404 && device.getConnectedServiceNames().contains(Strings.decode("", ""))) {
            val act = activityRef?.get()
            if (act != null) {
                Logger2.debug(Strings.decode("", ""))

                InfoDialog2(act).show()

                // If the Activity is not a ControlActivity, the cast throws and is caught, so the
                // dialog still shows but no flag is set.
                try {
                    val enabled = act as ControlActivity
                    val remoteFragment = enabled?.remoteFragment
                    remoteFragment?.isSsk = true
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    override fun onCapabilityUpdated(
        device: ConnectableDevice?,
        added: List<String>?,
        removed: List<String>?
    ) {
    }

    /**
     * Every disconnect becomes a DISCONNECTED event; the pending timeout is not cancelled here.
     */
    override fun onDeviceDisconnected(disconnectedDevice: ConnectableDevice?) {
        dispatchEvent(Strings.decode("", ""))
    }

    /**
     * A null device does nothing at all: no toast, no timeout cancel and no event.
     */
    override fun onDeviceReady(device: ConnectableDevice?) {
        if (device != null) {
            // The device is stored in CastManager before listeners hear READY, so their handlers
            // can read it from there.
            CastManager.instance.setDevice(device)
            if (shouldToast!!) {
                val context = BaseApp.instance!!.applicationContext
                val msg = BaseApp.instance!!.applicationContext
                    .getString(R.string.aj_chromecast_connected)

                try {
                    val toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
                    // The toast is patched before show and any exception is printed, so a toast
                    // failure cannot stop the READY event below.
                    ToastPatcher.hookToastHandler(toast)
                    toast.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                shouldToast = true
            }

            // Cancels the pending timeout so run() cannot report TIMEOUT after a successful
            // connection.
            handler.removeCallbacks(this)
            if (pairingKey != null) {
                pairingKey = null
            }

            val event = ConnectEvent()
            event.type = ConnectEvent.Type.READY
            event.device = session
            Analytics.track("", "", "", "", "", "", "", "")

            for (l in listeners) {
                l.onEvent(event)
            }
        }
    }

    /**
     * Pairing failures raise no event here; listeners hear about failures only through
     * onConnectionFailed or a cancelled PIN prompt.
     */
    override fun onPairingFailed(
        device: ConnectableDevice?,
        error: ServiceCommandError?
    ) {
    }

    override fun onPairingRequired(
        disconnectedDevice: ConnectableDevice?,
        deviceService: DeviceService?,
        pairingType: DeviceService.PairingType?
    ) {
        // Without a live Activity, no prompt is shown and no key is sent.
        val activity = activityRef?.get() ?: return

        when (pairingType) {
            DeviceService.PairingType.FIRST_SCREEN -> {
                // The prompt uses a no-op click listener, so nothing the user taps on it sends
                // anything to the device.
                dialog = ActionDialog.ActionDialogFactory.create(
                    activity,
                    false,
                    NoOpClickListener()
                )
                dialog?.show()
            }
            // PIN and mixed pairing pass the typed text straight to sendPairingKey; deviceService
            // is forced non-null, and the key is recorded only after sending.
            DeviceService.PairingType.PIN_CODE,
            DeviceService.PairingType.MIXED -> {
                ClearDialog.Factory.create(
                    activity,
                    false,
                    object : ClearDialog.Listener {
                        override fun onSubmit(text: String) {
                            deviceService!!.sendPairingKey(text)
                            pairingKey = text
                        }

                        // Cancelling the PIN prompt is reported the same way as a disconnect.
                        override fun onCancel() {
                            dispatchEvent(Strings.decode("", ""))
                        }
                    }
                ).show()
            }
            else -> {
            }
        }
    }

    /**
     * Timeout path: clears any PIN that was sent and delivers a TIMEOUT event with the decoded
     * message to each listener.
     */
    override fun run() {
        val message = Strings.decode("", "")
        if (pairingKey != null) pairingKey = null

        val event = ConnectEvent()
        event.type = ConnectEvent.Type.TIMEOUT
        event.message = message
        event.device = session

        Strings.decode("", "")
        val text = Strings.decode("", "") + message
        Strings.decode("", "")

        for (l in listeners) l.onEvent(event)
    }

    /**
     * Implemented by anything that wants READY, DISCONNECTED and TIMEOUT events; it must be added
     * to listeners to receive them.
     */
    interface ConnectEventListener {
        fun onEvent(event: ConnectEvent)
    }
}
