/*
 * Handles clicks by branching on an integer action code. Each code casts target to the type it
 * expects and performs one UI step: dismissing a dialog, finishing an activity, launching the
 * subscription or FAQ screen, switching the main page, resetting a list, removing the last found
 * device or starting a GDPR settings backup. Casts are unchecked, so pairing a code with the wrong
 * target throws ClassCastException at click time. Any code outside 0–13 is treated as a
 * RemoteControlFragment2 action.
 */
package app.ads

import app.dialog.InfoDialog
import app.dialog.InfoDialog2
import app.dialog.PromptDialog
import app.gdpr.GdprSettings
import app.media3.ActionDialog
import app.strings.AppConstants as ExtraSource
import app.ui.ChannelFragment
import app.ui.NewUserSearchResultFragment
import app.ui.RemoteControlFragment2
import app.ui.ListFragment
import app.ui.handlers.PrivacyDialog
import app.ui.listener.BottomDialog
import app.ui.handlers.LoadingCallback
import android.view.View
import app.binding.ListLayoutBinding
import app.util2.ViewUtils
import text.Strings
import smart.tv.remote.control.roku.activity.DebugAdsActivity
import smart.tv.remote.control.roku.activity.FAQActivity
import smart.tv.remote.control.roku.activity.FireTVKeyboardInputActivity
import smart.tv.remote.control.roku.activity.MainActivity
import smart.tv.remote.control.roku.activity.SettingsActivity
import smart.tv.remote.control.roku.activity.SubscribeActivity

/**
 * Click listener that runs the action selected by [action] on [target]
 */
class ClickHandler(val target: Any, val action: Int) : View.OnClickListener {
    /**
     * Runs the selected action for this view
     */
    override fun onClick(view: View) {
        // Codes 0 through 13 have explicit branches; any other value, including negatives, falls
        // to the else branch.
        when (action) {
            10 -> {
                val infoDialog = target as InfoDialog2
                infoDialog.dismiss()
            }
            11 -> {
                val channelFragment = target as ChannelFragment
                val activity = channelFragment.activity
                // A detached fragment has no activity, and in that case the click does nothing.
                if (activity != null) {
                    SubscribeActivity.launch(activity, ExtraSource.CHANNEL.key)
                }
            }
            12 -> {
                // The binding is cast as nullable, so a missing binding skips both hiding the
                // empty view and scrolling to the top.
                val listFragment = target as ListFragment
                (listFragment.binding as ListLayoutBinding?)?.emptyLayout?.let { ViewUtils.hide(it) }

                (listFragment.binding as ListLayoutBinding?)?.thirdList?.scrollToPosition(0)
            }
            13 -> {
                val searchFragment = target as NewUserSearchResultFragment
                // Remove the last device
                val mediumDevices = searchFragment.devices
                // With no devices left, the click changes nothing and skips the redraw.
                if (mediumDevices.isNotEmpty()) {
                    val lastIndex = mediumDevices.size - 1
                    mediumDevices.removeAt(lastIndex)

                    // Redraws the circle layout after the removal, then refreshes the title to
                    // match the new count.
                    searchFragment.canvasCircleDevices()
                    searchFragment.updateTitle()
                }
            }
            0 -> {
                val parseState = target as ParseState
                val state = parseState.state
                if (state == 3)
                {
                    if (state != 2) {
                        parseState.state = 2
                        throw NullPointerException()
                    }
                } else {
                    if (state == 1 && state != 2) {
                        parseState.state = 2
                        throw NullPointerException()
                    }
                }
            }
            1 -> {
                val bottomDialog = target as BottomDialog
                // The positive callback runs before the dialog is dismissed, so it still sees the
                // dialog open.
                bottomDialog.callbacks.onPositive()
                bottomDialog.dismiss()
            }
            2 -> {
                val privacyDialog = target as PrivacyDialog
                // Wraps the dialog in a callback that receives the outcome of the backup.
                val requestor = LoadingCallback(privacyDialog)
                GdprSettings.backupSettings(privacyDialog.activity, requestor)
            }
            3 -> {
                val fragment = target as DebugAdsActivity
                fragment.finish()
            }
            4 -> {
                val keyboard = target as FireTVKeyboardInputActivity
                keyboard.finish()
            }
            5 -> {
                val main = target as MainActivity
                // Switches the main screen to page index 2.
                main.selectPage(2)
            }
            6 -> {
                val activity = target as SettingsActivity
                val argument = Strings.decode("", "")
                FAQActivity.launch(activity, argument)
            }
            7 -> {
                val actionDialog = target as ActionDialog
                actionDialog.dismiss()
            }
            8 -> {
                val dialog = target as InfoDialog
                dialog.dismiss()
            }
            9 -> {
                val promptDialog = target as PromptDialog
                promptDialog.dismiss()
            }
            else -> {
                val vangeBroker = target as RemoteControlFragment2
                // Each click creates a new DialogClickListener with code 0 and forwards the key
                // click to it.
                app.ui.DialogClickListener(vangeBroker, 0).onKeyClick()
            }
        }
    }
}
