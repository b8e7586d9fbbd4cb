/*
 * Decides what to show around subscription and privacy. When ConnectionChecker reports a
 * restricted state, the requested action runs at once; otherwise the subscribe screen opens with
 * the given type. The privacy path combines the user's region code with that same flag to choose
 * between PrivacyActivity and an already-subscribed message. A screen-width test based on the
 * default display's metrics is exposed as well.
 */
package app.util2

import android.content.Context
import android.content.Intent
import android.util.DisplayMetrics
import android.view.WindowManager
import app.analytics.AppContextHolder
import app.billing.ConnectionChecker
import app.language.RegionResolver as Device
import app.gdpr.GdprSettings
import app.remote.base.BaseRemoteActivity
import androidx.core.content.ContextCompat as ColorResolver
import text.Strings
import adlog.AdLogConfig
import app.views.ViewFinder
import consent.ConsentManager
import java.util.Locale
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.PrivacyActivity
import smart.tv.remote.control.roku.activity.SubscribeActivity

object SubscriptionGate {

    /**
     * Width is in physical pixels, so a display 540 pixels wide counts as small and one 541 wide
     * does not; any failure while reading the window service returns false.
     */
    fun isSmallScreen(): Boolean {
        return try {
            val wm = AppContextHolder.getContext()
                .getSystemService(Strings.decode("", "")) as WindowManager
            val display = wm.defaultDisplay
            val metrics = DisplayMetrics()
            display.getMetrics(metrics)
            metrics.widthPixels <= 540
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun launchSubscribe(context: Context, subscribeType: String, action: () -> Unit) {
        // The not-subscribed action is a no-op, so only the subscribe screen opens when the check
        // fails.
        runIfSubscribed(context, subscribeType, {}, action)
    }

    fun showPrivacyOrSettings(activity: android.app.Activity?) {
        if (activity == null || !NotificationHelper.isActivityValid(activity)) return

        // Region code of the user, lower-cased for the comparisons below
        val state = (if (GdprSettings.consentStore == null) ""
                    else Device.providerId(activity) ?: "").lowercase(Locale.getDefault())

        ConsentManager.logGdpr(activity, "" + state)

        // True when the lower-cased code equals any listed code, "ee" among them.
        val isClosed2 = state == "" ||
                state == "" ||
                state == "" ||
                state == "" ||
                state == "" ||
                state == "" ||
                state == "" ||
                state == "" ||
                state == "" ||
                state == "" ||
                state == "" ||
                state == "" ||
                state == "" ||
                state == "" ||
                state == "" ||
                state == "" ||
                state == "" ||
                state == "ee" ||
                state == "" ||
                state == "" ||
                state == "" ||
                state == "" ||
                state == "" ||
                state == "" ||
                state == "" ||
                state == "" ||
                state == "" ||
                state == "" ||
                state == "" ||
                state == "" ||
                state == "" ||
                state == ""

        val consentStore = GdprSettings.consentStore
        var shouldShowPrivacy = isClosed2
        // A consent store combined with a restricted state overrides the region match, so the
        // privacy screen is skipped.
        if (consentStore != null && ConnectionChecker.isRestricted()) {
            shouldShowPrivacy = false
        }

        ConsentManager.logGdpr(activity, "gdpr checkShowSettingGDPR:" + shouldShowPrivacy)

        if (shouldShowPrivacy) {
            Strings.decode("", "")
            activity.startActivity(Intent(activity, PrivacyActivity::class.java))
        } else {
            // Reached both for unlisted regions and when the override applies; shows the
            // already-subscribed text in the accent colour and then a toast.
            AdLogConfig.showMessage(
                activity,
                activity.getString(R.string.already_subscribed),
                ColorResolver.getColor(activity, R.color.accent),
                Strings.decode("", "")
            )
            ViewFinder.showToast(activity, Strings.decode("", ""))
        }
    }

    fun runIfSubscribed(
        context: Context,
        subscribeType: String,
        notSubscribedAction: () -> Unit,
        subscribedAction: () -> Unit
    ) {
        Strings.decode("", "")
        try {
            // A restricted state counts as subscribed, so subscribedAction runs and no screen
            // opens.
            if (ConnectionChecker.isRestricted()) {
                subscribedAction()
            } else {
                // notSubscribedAction runs before the launch, so its effects remain even if the
                // launch throws; any exception is printed and swallowed.
                notSubscribedAction()
                SubscribeActivity.launcher.launch(context, subscribeType)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
