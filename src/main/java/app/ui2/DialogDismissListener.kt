/*
 * Dismiss listener whose action is chosen by kind: 0 closes the splash activity and ends the
 * process, 1 shows an interstitial ad if one is loaded, and any other value forwards to a
 * DismissListener.
 */
package app.ui2

import ads2.InterstitialAdManager as AdManager
import android.content.DialogInterface
import app.util2.DismissListener as DismissCallback
import androidx.fragment.app.DialogFragment as AppDialogFragment
import smart.tv.remote.control.roku.activity.ActivitySplash
import kotlin.system.exitProcess

class DialogDismissListener(private val target: Any?, private val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException unless target is an ActivitySplash, so each
                // kind must come with the matching target type.
                val activity = target as ActivitySplash
                activity.finish()
                try {
                    // Finishing alone would only close the activity; killing the own pid ends the
                    // whole app process.
                    android.os.Process.killProcess(android.os.Process.myPid())
                    exitProcess(0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                val instance = target as AppDialogFragment
                // Creates and stores the shared AdManager on first use, so the load check and the
                // show call use the same instance.
                val instance2 = AdManager.instance ?: AdManager().also { AdManager.instance = it }
                if (instance2.isAdLoaded()) {
                    val adInstance = AdManager.instance ?: AdManager().also { AdManager.instance = it }
                    val activity = instance.activity
                    // The ad is shown from the host activity of the dismissed dialog fragment.
                    adInstance.showAd(activity)
                }
            }
            else -> {
                // A null target is accepted here, and the safe call then does nothing.
                val call = target as DismissCallback?
                call?.onDismiss()
            }
        }
    }
}
