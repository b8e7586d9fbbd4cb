/*
 * Runs a list of AdStep objects in order. showNext advances currentIndex and calls the chosen
 * step's show. Each step then either calls showNext to skip itself or waits for a callback or
 * lifecycle event before advancing. The three inner step classes share the outer boolean flags, so
 * a flag set by one step, such as isSubscribePending, changes what steps do on later passes.
 * SplashAdStep may hand itself to a rating prompt listener, InterstitialStep installs an
 * AdCallbacks delegate that advances on dismiss or load failure, and NativeAdStep may open
 * SubscribeActivity and resume on the next onStart.
 */
package welvevan

import app.util2.AdCallbacks
import app.util2.RatingPrompt
import app.util2.StartIndexStore
import app.util2.StartIndexStore.StartIndexState
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import app.analytics.AppContextHolder
import subscribe.PendingSubscribeRequest
import com.bytedance.sdk.openadsdk.activity.TTBaseActivity
import com.facebook.ads.AudienceNetworkActivity
import com.google.android.gms.ads.AdActivity
import com.inmobi.ads.rendering.InMobiAdActivity
import consent.ConsentManager
import app.strings.AppConstants
import app.gdpr.GdprSettings as AdGateway
import app.billing.ConnectionChecker
import java.lang.ref.WeakReference
import org.json.JSONException
import org.json.JSONObject
import prefs.SharedPrefsHelper
import smart.tv.remote.control.roku.activity.SubscribeActivity
import smart.tv.remote.control.roku.ad.open.OpenAdManager
import smart.tv.remote.control.roku.utils.lifecycle.RemoteLifecycleLifecycle
import text.Strings as StringDecoder
import util.StringUtils as StringUtils2
import v3.AdLoadListener
import v3.AdManager

class WelveVan {

    // State flags shared by the steps of this flow.
    var isRewardShown: Boolean = false
    /**
     * Read by NativeAdStep both to skip itself and to pick the entry constant passed to
     * SubscribeActivity.
     */
    var isSubscribed: Boolean = false
    /**
     * Set by InterstitialStep on its first show; while it stays true, later InterstitialStep.show
     * calls in this flow just advance.
     */
    var isRequesting: Boolean = false
    /**
     * Set by NativeAdStep when it skips for disabled ads or a subscription, or when it opens
     * SubscribeActivity; afterwards guard 3 makes that step skip.
     */
    var isSubscribePending: Boolean = false
    var isAdDisabled: Boolean = false

    val steps: MutableList<AdStep> = ArrayList()
    /**
     * -1 means no step has been shown yet; showNext increments before indexing, so -1 selects step
     * 0.
     */
    var currentIndex: Int = -1

    /** Move to the next AdStep. Safe against index bounds. */
    fun showNext() {
        try {
            // With 3 steps and currentIndex 2, next is 3 and fails the bounds check, so nothing
            // runs and currentIndex stays 2 until something rewinds it.
            val next = currentIndex + 1
            if (steps.isNotEmpty() && next >= 0 && next < steps.size) {
                currentIndex = next
                // The index is stored before show, so a step that calls showNext from inside show
                // moves on to the following step rather than repeating itself.
                steps[next].show()
            }
        } catch (e: Exception) {
            // An exception from any show, including nested showNext chains, is printed and
            // swallowed; currentIndex keeps its advanced value.
            e.printStackTrace()
        }
    }

    // -------------------------------------------------------------------------
    // SplashAdStep
    // -------------------------------------------------------------------------
    inner class SplashAdStep(
        val activity: WeakReference<Activity>,
        val flow: WeakReference<WelveVan>,
        lifecycle: RemoteLifecycleLifecycle
    ) : AdStepBase(activity, flow, lifecycle) {

        init {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
        }

        override fun show() {
            val activityRef = activity.get()

            // After feedback was sent the flow stops here without showNext, so the remaining steps
            // are not shown on this pass.
            if (RatingPrompt.feedbackSent) {
                RatingPrompt.listener = null
                return
            }

            // Already handled in this flow: move on.
            if (isRewardShown) {
                flow.get()?.showNext()
                return
            }

            // storeOpened is consumed once: it is cleared before advancing, and isRewardShown is
            // set only after the synchronous chain started by showNext returns.
            if (RatingPrompt.storeOpened) {
                RatingPrompt.storeOpened = false
                flow.get()?.showNext()
                isRewardShown = true
                return
            }

            // With a cleared activity reference nothing happens and the flow stays on this step.
            if (activityRef != null) {
                if (RatingPrompt.shouldShowRating(activityRef)) {
                    // No showNext here, so advancing depends on the listener built from this flow
                    // and this step.
                    RatingPrompt.listener = PendingSubscribeRequest(this@WelveVan, this)
                } else {
                    isRewardShown = true
                    flow.get()?.showNext()
                }
            }
        }
    }

    // -------------------------------------------------------------------------
    // InterstitialStep
    // -------------------------------------------------------------------------
    inner class InterstitialStep(
        val activity: WeakReference<Activity>,
        val flow: WeakReference<WelveVan>,
        lifecycle: RemoteLifecycleLifecycle
    ) : AdStepBase(activity, flow, lifecycle) {

        init {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
        }

        override fun onDestroy() {
            // Clearing the delegate on destroy stops a late ad callback from advancing the flow.
            AdCallbacks.delegate = null
        }

        override fun show() {
            // Already requested once in this flow: move on.
            if (isRequesting) {
                flow.get()?.showNext()
                return
            }

            // Set before any check, so even the skip paths below count as the one request.
            isRequesting = true

            // Advance the flow once the ad fails or errors.
            AdCallbacks.delegate = object : AdLoadListener() {
                override fun onFormLoaded()          { }
                // Advances first and clears the delegate afterwards, so one dismissal advances the
                // flow once.
                override fun onFormDismissed(i: Int)    {
                    flow.get()?.showNext()
                    AdCallbacks.delegate = null
                }
                override fun onFormOpened()          { }
                override fun onFormLoadFailed(s: String?)  {
                    flow.get()?.showNext()
                    AdCallbacks.delegate = null
                }
            }

            // A show is tried only when adShowing is true and both consent checks pass; the
            // delegate then advances the flow when the ad closes or fails.
            if (AdCallbacks.adShowing) {
                val currentActivity = activity.get()
                // If the activity is gone, the delegate stays installed and nothing advances here.
                if (currentActivity != null) {
                    val handler: Handler? = AdGateway.handler
                    if (ConsentManager.formOpen && ConsentManager.shouldShowFirebaseOpen(currentActivity)) {
                         AdManager.getInstance().show(currentActivity)
                    } else {
                        // The delegate is cleared before advancing, so it cannot later fire a
                        // second showNext.
                        AdCallbacks.delegate = null
                        flow.get()?.showNext()
                    }
                }
            } else {
                // Nothing to show: skip and move to the next step.
                AdCallbacks.delegate = null
                flow.get()?.showNext()
            }
        }
    }

    // -------------------------------------------------------------------------
    // NativeAdStep
    // -------------------------------------------------------------------------
    inner class NativeAdStep(
        val activity: WeakReference<Activity>,
        val flow: WeakReference<WelveVan>,
        lifecycle: RemoteLifecycleLifecycle
    ) : AdStepBase(activity, flow, lifecycle) {

        // Set while SubscribeActivity is open; cleared on the next start.
        var waitingForResume: Boolean = false

        init {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
        }

        override fun show() {
            // ---- Guard 1: start index, loaded once from SharedPreferences -------
            val ctx: Context = AppContextHolder.getContext()
            // StartIndexStore.state caches the parsed value; preferences are read only on the
            // first call, and later changes to them are not seen.
            var store: StartIndexState? = StartIndexStore.state
            if (store == null) {
                store = StartIndexState()
                // A saved value of {"startIndex":3} yields 3; a missing key gives optInt's 0;
                // malformed JSON leaves the field as constructed.
                val saved = SharedPrefsHelper.getString(ctx, "app_user_status", "")
                if (!TextUtils.isEmpty(saved)) {
                    try {
                        store.startIndex = JSONObject(saved).optInt("startIndex")
                    } catch (e: JSONException) { /* keep default 0 */ }
                }
                StartIndexStore.state = store
            }

            val startIndex: Int = StartIndexStore.state?.startIndex ?: 0
            // startIndex 0 or 1 skips this step; 2 or more continues to the next guards.
            if (startIndex <= 1) {
                flow.get()?.showNext()
                return
            }

            // ---- Guard 2: ads disabled or already subscribed ---------------------
            if (isAdDisabled || isSubscribed) {
                // Marking pending here also makes later passes skip at guard 3.
                isSubscribePending = true
                flow.get()?.showNext()
                return
            }

            // ---- Guard 3: subscribe-pending within this WelveVan instance ----------
            if (isSubscribePending) {
                flow.get()?.showNext()
                return
            }

            // ---- Guard 4: connection check ---------------------------------------
            AppContextHolder.getContext()
            if (ConnectionChecker.isRestricted()) {
                flow.get()?.showNext()
                return
            }

            // ---- Already awaiting resume from SubscribeActivity -------------------
            if (waitingForResume) {
                // Returns without showNext, so the flow waits for onStart to advance it.
                return
            }

            // ---- Guard 5: restricted activity types -------------------------------
            val currentActivity = activity.get()
            // When the current activity is an ad SDK screen, nothing below runs and the flow does
            // not advance from this step.
            val inRestrictedActivity = currentActivity?.let { isRestrictedActivity(it) } ?: false

            if (!inRestrictedActivity) {
                // State is about to change: waiting for SubscribeActivity result.
                waitingForResume = true
                isSubscribePending = true
                // Turned off before launching, so the open-ad logic does not fire when the app
                // starts again.
                OpenAdManager.shouldShowOnStart = false
                // The flag is read once, so the entry constant and the boolean argument always
                // agree.
                val subscribed = isSubscribed
                SubscribeActivity.Launcher.launch(
                    SubscribeActivity.launcher,
                    activity.get(),
                    (if (subscribed) AppConstants.SUBSCRIBED_ENTRY else AppConstants.DEFAULT_ENTRY).value,
                    subscribed,
                    4
                )
            }
        }

        /**
         * Resetting on destroy means a later onStart after recreation does not advance the flow.
         */
        override fun onDestroy() {
            // Clear the resume-wait flag.
            waitingForResume = false
        }

        override fun onStart() {
            // The flag is cleared before advancing, so a nested show of this step during showNext
            // is not blocked by the wait check.
            if (waitingForResume) {
                waitingForResume = false
                flow.get()?.showNext()
            }
        }
    }

    companion object {
        /**
         * Four ad SDK activity classes match by type. Any other activity is matched by its simple
         * class name through two StringUtils2 text checks.
         */
        private fun isRestrictedActivity(act: Activity): Boolean =
            act is AdActivity
                    || act is AudienceNetworkActivity
                    || act is TTBaseActivity
                    || act is InMobiAdActivity
                    || run {
                val name = act.javaClass.simpleName
                StringUtils2.containsText(name, StringDecoder.decode("", ""), false)
                        && StringUtils2.endsWithText(name, StringDecoder.decode("", ""))
            }
    }
}
