/*
 * Keeps the timing state for an ad session and holds a static waterfall that picks which
 * interstitial network shows an ad. showInterstitial checks the providers in a fixed order: the
 * primary network, then InterstitialAdManager (only when allowed), then AdConfigResolver, then the
 * secondary network. It shows the first one that reports a loaded ad, and each provider singleton
 * is created on first use. The two TimerTask inner classes hold the activity only weakly and
 * switch to the UI thread before touching ads or dialogs. endSession cancels the timer, closes the
 * bottom sheet, resets the interstitial retry count and returns the elapsed seconds.
 */
package app.ads3

import ads.secondary.SecondaryNetworkProvider
import ads2.AdConfigResolver
import ads2.InterstitialAdManager
import ads2.PrimaryNetworkProvider
import android.app.Activity
import android.content.Context
import android.os.Handler
import app.util2.FeedbackListener
import app.util2.PurchaseConsentListenerV2
import app.util2.ConsentCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.util2.PurchaseConsentListener
import app.logging.Logger2
import model.Record
import text.Strings
import app.util2.ActivityUtils
import app.util2.RatingPrompt
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import smart.tv.remote.control.roku.activity.WifiRemoteActivity
import smart.tv.remote.control.roku.base.BaseApp

class AdManager {
    var adHelper: Record? = null
    var timer: Timer? = null
    var isActive = false
    @JvmField var dialog: BottomSheetDialog? = null

    @JvmField val tag = Strings.get("", "")

    init {
        Strings.get("", "")
    }

    var delay: Long = 10000L
    val interval: Long = 180000L
    var startTime: Long = 0
    var isDisplayed = false
    val handler = Handler()

    var isRunning = false

    init {
        BaseApp.instance
    }

    /**
     * Loads an interstitial through the shared InterstitialAdManager on the UI thread. The weak
     * reference lets the activity be collected while the task is still scheduled; once that
     * happens, run does nothing.
     */
    inner class ShowAdTask(activity: Activity) : TimerTask() {
        val activityRef = WeakReference(activity)

        override fun run() {
            activityRef.get()?.runOnUiThread {
                if (InterstitialAdManager.instance == null) {
                    InterstitialAdManager.instance = InterstitialAdManager()
                }
                InterstitialAdManager.instance!!.loadAd2(activityRef.get())
            }
        }
    }

    /**
     * Shows the rating dialog only for a resumed, alive WifiRemoteActivity whose stored rating
     * status is below 4. For example, a stored status of 3 shows the dialog with 4, while a status
     * of 4 or more shows nothing.
     */
    inner class RatingPromptTask(activity: Activity) : TimerTask() {
        val activityRef = WeakReference(activity)

        override fun run() {
            activityRef.get()?.runOnUiThread {
                // Stops before any cast or dialog so that nothing is attached to a window that is
                // finishing or already destroyed.
                if (activityRef.get()!!.isFinishing || activityRef.get()!!.isDestroyed) return@runOnUiThread
                val activity = activityRef.get() as Activity
                if (activity is WifiRemoteActivity && activity.resumed &&
                    ActivityUtils.isActivityAlive(activityRef.get())
                ) {
                    if (RatingPrompt.getStoredStatus(activityRef.get() as Context?) < 4) {
                        RatingPrompt.showDialog(activityRef.get() as Activity, 4)
                    }
                }
            }
        }
    }

    /**
     * The duration is whole seconds from integer division. For example, startTime 10,000 ms and
     * now 75,500 ms give 65,500 / 1000 = 65.
     */
    fun endSession(): Long {
        Logger2.log(Strings.get("", "") + (System.currentTimeMillis() - startTime), tag)
        if (timer != null) {
            timer!!.cancel()
            // A cancelled java.util.Timer cannot schedule again, so the field is cleared and later
            // code that checks it for null never reuses a dead timer.
            timer = null
        }
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
        // Cleared even when the dialog was not showing, so no reference to the dialog or its
        // activity outlives the session.
        dialog = null
        val duration = (System.currentTimeMillis() - startTime) / 1000
        startTime = 0
        isRunning = false
        if (InterstitialAdManager.instance == null) {
            InterstitialAdManager.instance = InterstitialAdManager()
        }
        // Resetting the retry count means the next session starts counting from zero.
        InterstitialAdManager.instance!!.retryCount = 0
        return duration
    }

    companion object {
        @JvmField
        var instance: AdManager? = null

        /**
         * Creates the shared instance on the first call. The second null check inside the lock
         * stops two threads that both saw null from each constructing one.
         */
        @JvmStatic
        fun getInstance(): AdManager {
            if (instance == null) {
                synchronized(AdManager::class.java) {
                    if (instance == null) {
                        instance = AdManager()
                    }
                }
            }
            return instance!!
        }

        /**
         * Returns without showing anything when the activity is not alive or when no provider has
         * an ad loaded. With allowAdManager false, the InterstitialAdManager step is skipped, so a
         * ready ad there is ignored.
         */
        @JvmStatic
        fun showInterstitial(activity: Activity, allowAdManager: Boolean) {
            if (!ActivityUtils.isActivityAlive(activity)) return

            if (PrimaryNetworkProvider.instance == null) {
                PrimaryNetworkProvider.instance = PrimaryNetworkProvider()
            }
            if (PrimaryNetworkProvider.instance!!.isAdLoaded()) {
                if (PrimaryNetworkProvider.instance == null) {
                    PrimaryNetworkProvider.instance = PrimaryNetworkProvider()
                }
                PrimaryNetworkProvider.instance!!.setListenerAndShow(activity, PurchaseConsentListener(activity))
            } else {
                if (allowAdManager) {
                    if (InterstitialAdManager.instance == null) {
                        InterstitialAdManager.instance = InterstitialAdManager()
                    }
                    if (InterstitialAdManager.instance!!.isAdLoaded()) {
                        if (InterstitialAdManager.instance == null) {
                            InterstitialAdManager.instance = InterstitialAdManager()
                        }
                        InterstitialAdManager.instance!!.setListenerAndShow(activity, ConsentCallback(activity))
                        // Returning here keeps the later branches from showing a second ad after
                        // this one.
                        return
                    }
                }
                if (AdConfigResolver.Holder.getInstance().isAdLoaded()) {
                    AdConfigResolver.Holder.getInstance().setListenerAndShow(activity, FeedbackListener(activity))
                } else {
                    if (SecondaryNetworkProvider.instance == null) {
                        SecondaryNetworkProvider.instance = SecondaryNetworkProvider()
                    }
                    if (SecondaryNetworkProvider.instance!!.isAdLoaded()) {
                        if (SecondaryNetworkProvider.instance == null) {
                            SecondaryNetworkProvider.instance = SecondaryNetworkProvider()
                        }
                        SecondaryNetworkProvider.instance!!.setListenerAndShow(activity, PurchaseConsentListenerV2(activity))
                    }
                }
            }
        }
    }
}
