/*
 * Handles a tap on a row of search results. A valid row triggers two steps: the matching device is
 * connected through both the cast manager and the connect manager, and the tapped view is
 * animated. The first row is skipped because the device list starts at the second row.
 */
package app.ui

import android.animation.ObjectAnimator
import android.view.View
import app.media3.DeviceKey
import app.media3.CornerSize as DeviceType
import app.connect.ConnectManager
import app.device2.DeviceMatcher
import text.Strings
import smart.tv.remote.control.roku.cast.CastManager

class DeviceItemClickListener(
    private val position: Int,
    private val fragment: NewUserSearchResultFragment,
    private val ui: View,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Positions start after a leading item, so shift by one into the device list
        val index = position - 1
        val list = fragment.devices
        // Example: with 2 devices, position 0 gives index -1 and position 3 gives index 2; both
        // fail this check, so nothing runs. Positions 1 and 2 pass.
        if (index < list.size && position >= 1) {
            val service = list[index]
            // Services that fail this check are not connected, but the animation below still runs
            // for them.
            if (DeviceMatcher.matchesDeviceIdentity(service)) {
                val deviceKey = DeviceKey(service)
                deviceKey.type = DeviceType.DEFAULT
                val cast = CastManager
                val b = false
                // Toasts are switched off on the cast listener before the connection starts.
                cast.deviceListener.shouldToast = b
                cast.connect(deviceKey, fragment)
                val activity = fragment.activity
                val connect: ConnectManager = ConnectManager.getInstance()
                connect.connect(
                        activity,
                        service,
                        true,
                        BackgroundRunner()
                    )
            }
            // Two animators on the same view, each going from 1.0 to 0.75 over 500 ms, share one
            // listener, so that listener gets callbacks from both animations.
            val objectAnimator =
                ObjectAnimator.ofFloat(ui, Strings.getString("", ""), 1.0f, 0.75f)
            val objectAnimator2 =
                ObjectAnimator.ofFloat(ui, Strings.getString("", ""), 1.0f, 0.75f)
            objectAnimator.duration = 500
            objectAnimator2.duration = 500
            val searchDeviceRunnable = SearchDeviceAnimListener(fragment)
            objectAnimator.addListener(searchDeviceRunnable)
            objectAnimator2.addListener(searchDeviceRunnable)
            objectAnimator.start()
            objectAnimator2.start()
        }
    }
}
