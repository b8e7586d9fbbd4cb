/*
 * A single click listener type serves many screens: the id passed at construction picks a branch
 * in onClick, and target is cast to the type that branch expects. A mismatched id and target pair
 * fails with a ClassCastException at click time, not at construction. Several branches act on
 * shared singletons such as CastManager or GdprSettings, or finish or navigate the hosting
 * activity. Any id without its own branch, including 7, falls through to dismissing an
 * ActionDialog.
 */
package app.ui.handlers

import android.view.View
import app.binding.ProgressPagerBinding as DeviceListBinding
import app.binding.ProgressPagerBinding
import app.dialog.RatingDialog
import app.dialog.ActionDialog
import app.gdpr.GdprSettings
import app.media3.TutorialDialog
import app.notify.StopNotifier
import app.stop.StopHandler
import text.Strings
import app.strings.AppConstants as PurchaseSource
import app.ui.NewUserSearchResultFragment
import app.ui.PhotoFragment
import app.ui.PlayerFragment
import app.ui.ListFragment as RemoteControlFragment
import app.ui.RemoteControlFragment2
import com.connectsdk.device.ConnectableDevice
import com.inmobi.media.Y7
import com.inmobi.media.b2
import smart.tv.remote.control.roku.activity.ActivityFeedback
import smart.tv.remote.control.roku.activity.ActivitySplash
import smart.tv.remote.control.roku.activity.DebugActivity
import smart.tv.remote.control.roku.activity.MainActivity
import smart.tv.remote.control.roku.activity.SubscribeActivity
import smart.tv.remote.control.roku.cast.CastManager
import smart.tv.remote.control.roku.cast.CastTarget

// Each id selects the click action for one screen; target is that screen's object
class ClickDispatcher(val target: Any, val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            0 -> {
                val model = target as PrivacyDialog
                // The LoadingCallback shows and hides a progress dialog on the PrivacyDialog while
                // the settings backup runs.
                GdprSettings.backupSettings(
                    model.activity,
                    LoadingCallback(model)
                )
            }

            1 -> Y7.a(target as Y7, v)
            2 -> b2.a(target as b2, v)
            3 -> (target as ActivityFeedback).closeKeyboardOrFinish()
            4 -> {
                (target as ActivitySplash).apply {
                    // The splash screen is finished after MainActivity is launched, so it is
                    // removed from the back stack.
                    MainActivity.launch(this, 1, false)
                    finish()
                }
            }

            5 -> {
                (target as DebugActivity).finish()
            }

            6 -> {
                (target as MainActivity).showPage(1)
            }

            8 -> {
                val pager = ((target as TutorialDialog).binding as ProgressPagerBinding).pager
                pager.currentItem = pager.currentItem + 1
            }

            9 -> {
                (target as RatingDialog).dismiss()
            }

            // Tears down the cast session: it stops the list scroll, refreshes the adapter,
            // detaches the target's callback, disconnects, clears the device and notifies
            // listeners, then navigates back.
            10 -> {
                val fragment = target as PhotoFragment
                (fragment.binding as DeviceListBinding).listView.stopScroll()
                val adapter = (fragment.binding as DeviceListBinding).listView.adapter
                if (adapter != null) {
                    adapter.notifyDataSetChanged()
                }
                val castManager = CastManager.instance
                val current = castManager.currentTarget
                // The target may be a CastTarget itself or wrap one; in both cases its callback is
                // cleared before the disconnect.
                if (current is CastTarget) {
                    current.callback = null
                } else if (current != null && current.unwrap() is CastTarget) {
                    val inner = current.unwrap()
                    (inner as CastTarget).callback = null
                }
                castManager.playbackState.enabled = true
                castManager.disconnect()
                castManager.setDevice(null)
                castManager.notifyTicks()
                // An exception thrown by onBackPressed is printed instead of propagating out of
                // the click handler.
                try {
                    val activity = fragment.activity
                    if (activity != null) {
                        activity.onBackPressed()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            11 -> {
                val activity = (target as RemoteControlFragment).activity
                if (activity != null) {
                    // The purchase source value tells SubscribeActivity which feature led to the
                    // upgrade screen.
                    SubscribeActivity.start(activity, PurchaseSource.remoteFeature.value)
                }
            }

            12 -> {
                val fragment = target as PlayerFragment
                // Local playback stops first, then the cast session; the stop notifications are
                // skipped when the fragment is no longer attached to an activity.
                fragment.stopPlayback()
                CastManager.instance.stop(null)
                val activity = fragment.activity
                if (activity != null) {
                    StopHandler.onStopped(activity)
                    StopNotifier.onStopped(activity)
                }
            }

            13 -> {
                val fragment = target as NewUserSearchResultFragment
                val device = ConnectableDevice()
                device.friendlyName = Strings.decode("", "")
                device.ipAddress = ""
                // Appends a new device to the fragment's list, then refreshes the title and the
                // device drawing to include it.
                fragment.devices.add(device)
                fragment.updateTitle()
                fragment.canvasCircleDevices()
            }

            14 -> (target as RemoteControlFragment2).sendText(Strings.decode("", ""))
            else -> (target as ActionDialog).dismiss()
        }
    }
}
