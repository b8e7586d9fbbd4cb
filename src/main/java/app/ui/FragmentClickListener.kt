/*
 * Routes clicks in the remote fragment by an action code fixed at construction. Codes 0 to 2 each
 * pass a text tag to connectAndRefresh. Code 3 and any other code first check whether the fragment
 * has started: if not, they open the Wi-Fi search screen, and otherwise they go through the
 * subscription gate.
 */
package app.ui

import android.view.View
import app.strings.AppConstants
import text.Strings
import app.util2.SubscriptionGate
import smart.tv.remote.control.roku.activity.WifiSearchActivity

class FragmentClickListener(private val fragment: RemoteFragment,private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {

        when (action) {

            0 -> {

                val tag = Strings.text("","")

                fragment.connectAndRefresh(tag)
            }

            1 -> {

                val tag= Strings.text("","")

                fragment.connectAndRefresh(tag)
            }

            2 -> {

                val tag= Strings.text("","")

                fragment.connectAndRefresh(tag)
            }

            3 -> {

                // When the fragment has not started, the permission dialog may be shown before the
                // Wi-Fi search screen opens with false as its flag. Without an activity, only the
                // permission step runs.
                if (!fragment.started) {

                    fragment.maybeShowPermissionDialog()

                    fragment.activity?.let {

                        WifiSearchActivity.Launcher2.launchFromFragment(it, false)
                    }
                } else {
                    val url = Strings.text("","")
                    val packageId=AppConstants.devices.key
                    // The gate receives both a load action and a pending-action invoker for the
                    // same url, and runIfSubscribed decides which one runs.
                    SubscriptionGate.runIfSubscribed(
                        context = fragment.requireContext(),
                        subscribeType = packageId,
                        notSubscribedAction = LoadUrlAction(fragment, url),
                        subscribedAction = PendingActionInvoker(
                            fragment,
                            true,
                            url
                        )
                    )
                }
            }

            else -> {

                val url = Strings.text("","")

                // Unlike code 3, this branch logs the value and offers the permission dialog
                // whether or not the fragment has started.
                fragment.logDeviceName(url)

                fragment.maybeShowPermissionDialog()

                if (!fragment.started) {
                    fragment.activity?.let {

                        WifiSearchActivity.Launcher2.launchFromFragment(it, false)
                    }
                } else {
                    val packageId= AppConstants.defaultTarget.key
                    SubscriptionGate.launchSubscribe(
                        context = fragment.requireContext(),
                        subscribeType =packageId,
                        action = ShowDialogAction(fragment)
                    )
                }
            }
        }
    }
}
