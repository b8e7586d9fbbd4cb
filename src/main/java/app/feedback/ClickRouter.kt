/*
 * Sends each click to one of thirteen branches picked by kind, casting target to the type that
 * branch expects. The pairing is checked only when a click arrives, so a target of the wrong type
 * throws ClassCastException from onClick rather than from the constructor. Each branch dismisses a
 * dialog, forwards to a method on the target, or opens another screen, and no state is kept
 * between clicks.
 */
package app.feedback

import android.content.Intent
import android.view.View
import com.inmobi.media.z6
import text.Strings
import app.util2.NotificationHelper
import app.util2.LaunchUtils as Codec
import app.ui.handlers.PrivacyDialog
import app.ui.listener.BottomDialog
import app.dialog.InfoDialog
import app.panel.ActionPanel
import app.popup.MessageDialog
import app.screens.HelpFragment
import app.ui.SettingsFragment
import app.screens.TextEntryFragment
import smart.tv.remote.control.roku.activity.FAQActivity
import smart.tv.remote.control.roku.activity.MainActivity
import smart.tv.remote.control.roku.activity.NewUserSearchDeviceActivity
import smart.tv.remote.control.roku.activity.SettingsActivity
import smart.tv.remote.control.roku.activity.SubscribeActivity
import smart.tv.remote.control.roku.activity.WelcomeActivity
import smart.tv.remote.control.roku.activity.WelcomeNewUserActivity
import app.strings.AppConstants

// One click listener shared by several screens; kind picks the action run on target.
class ClickRouter(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(kind) {
            1 -> (target as ActionPanel).listener.onAction()
            2 -> {
                val dialog = target as BottomDialog
                // The positive callback runs before dismiss, while the dialog is still showing.
                dialog.callbacks.onPositive()
                dialog.dismiss()
            }
            3 -> {
                val dialog = target as PrivacyDialog
                dialog.dismiss()
            }
            4 -> {
                val ad = target as z6
                // The clicked view, which may be null, is passed along with the target to z6.a.
                z6.a(ad, view)
            }
            5 -> {
                val mainActivity = target as MainActivity
                mainActivity.showPage(3)
            }
            6 -> {
                val activity = target as NewUserSearchDeviceActivity
                activity.handleBack()
            }
            7 -> {
                val activity = target as SettingsActivity
                activity.handleBackPress()
            }
            8 -> {
                val activity = target as WelcomeNewUserActivity
                Strings.decode("", "")
                // Opens WelcomeActivity with two boolean extras, both set to true, then tries to
                // close this screen.
                val intent = Intent(activity, WelcomeActivity::class.java).apply {
                    putExtra(Strings.decode("", ""), true)
                    putExtra(Strings.decode("", ""), true)
                }
                Codec.launch(
                    activity,
                    intent
                )
                // finish is called only when isActivityValid accepts the activity; otherwise the
                // current screen is left open.
                if (NotificationHelper.isActivityValid(activity)) activity.finish()
            }
            9 -> {
                val dialog = target as MessageDialog
                dialog.dismiss()
            }

            10 -> {
                val dialog = target as InfoDialog
                dialog.dismiss()
            }

            11 -> {
                val settings = target as SettingsFragment
                // Nothing is launched when the fragment is detached, because activity is then
                // null.
                settings.activity?.let { SubscribeActivity.Launcher.launch(SubscribeActivity.launcher, it, AppConstants.SUBSCRIBE_SOURCE.value, false, 12) }
            }

            12 -> {
                val fragment = target as TextEntryFragment
                fragment.submitText(Strings.decode("", ""))
            }

            else ->{
                // Any kind outside 1 to 12, including 0 and negative values, lands here and treats
                // target as a HelpFragment.
                val fragment = target as HelpFragment

                // fragment.activity is passed as it is and may be null if the fragment is
                // detached.
                FAQActivity.open(
                    fragment.activity,
                    Strings.decode("", "")
                )

            }
        }
    }
}
