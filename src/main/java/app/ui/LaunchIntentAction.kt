/*
 * SettingsFragment hands this action to SubscriptionGate.launchSubscribe. With no connection, it
 * shows a toast. Otherwise it starts an activity from an intent action, falls back to two more
 * intents, and ends with the toast_prompt_if_no_google_play text if all of them throw.
 */
package app.ui

import android.content.Intent
import android.widget.Toast
import text.Strings
import app.billing.ConnectionChecker
import app.functional.Supplier
import app.util2.ToastPatcher
import app.views.ViewFinder
import smart.tv.remote.control.roku.R

class LaunchIntentAction(val fragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.activity != null) {
            try {
                if (!ConnectionChecker.isConnected(fragment.requireActivity())) {
                    val host = fragment.activity
                    val message = Strings.decode("", "")
                    try {
                        // Duration 0 is Toast.LENGTH_SHORT, and ToastPatcher.hookToastHandler is
                        // applied to the toast before show.
                        val makeText: Toast = Toast.makeText(host, message, 0)
                        ToastPatcher.hookToastHandler(makeText)
                        makeText.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    fragment.startActivity(Intent(Strings.decode("", "")))
                }
            } catch (e: Exception) {
                // Any exception in the outer block, including from isConnected or startActivity,
                // leads to a second intent and then a third. A toast appears only when all three
                // throw.
                try {
                    fragment.startActivity(Intent(Strings.decode("", "")))
                } catch (e1: Exception) {
                    try {
                        fragment.startActivity(Intent(Strings.decode("", "")))
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                        val host = fragment.activity
                        val string: String = fragment.getString(R.string.toast_prompt_if_no_google_play)
                        try {
                            val makeText: Toast = Toast.makeText(host, string, 0)
                            ToastPatcher.hookToastHandler(makeText)
                            makeText.show()
                        } catch (e3: Exception) {
                            e3.printStackTrace()
                        }
                    }
                }
            }
            // This runs after every branch above whenever an activity is attached, whether the
            // offline toast, a launched intent or the final fallback came first.
            ViewFinder.showMessage(fragment.activity, Strings.decode("", ""))
        }
    }

}
