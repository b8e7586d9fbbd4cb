/*
 * Shows PrimaryResolver's full-screen app-open ad in an otherwise empty activity. setupViews
 * installs a listener that finishes the activity when the ad closes, then shows the ad unless the
 * connection is restricted, an ad is already showing, or none is ready. Before showing, it flags
 * the ad as showing and attaches a full-screen callback; a failed show is logged and the ad
 * destroyed. onDestroy clears the listener, and finish suppresses the exit animation.
 */
package smart.tv.remote.control.roku.activity

import ads.AppOpenFullScreenCallback
import app.ads2.TestDeviceConfig
import ads.nativeview.AdEventListener2
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.constraintlayout.widget.ConstraintLayout
import app.remote.base.BaseRemoteActivity
import app.billing.ConnectionChecker
import app.binding.RootOnlyBinding
import androidx.core.content.ContextCompat as ColorResolver
import app.ads2.TestDeviceConfig as AdLogger
import smart.tv.remote.control.roku.R
import text.Strings
import app.util2.NotificationHelper
import app.resolver.PrimaryResolver

class OpenAdLoadingActivity : BaseRemoteActivity<RootOnlyBinding>() {

    companion object {
        const val NO_FLAGS = 0
    }
    override fun createBinding(): RootOnlyBinding {
        val view = layoutInflater.inflate(R.layout.activity_open_ad_loading, null, false)
            ?: throw NullPointerException(Strings.decode("", ""))
        // The root is cast directly, so the layout's root view must be a ConstraintLayout.
        return RootOnlyBinding(view as ConstraintLayout)
    }
    override fun allowsAds(): Boolean = false
    override fun finish() {
        super.finish()
        // Zero for both enter and exit means the activity closes with no transition animation.
        overridePendingTransition(NO_FLAGS, NO_FLAGS)
    }
    override fun setupViews() {
        // Only onAdClose acts, finishing this screen if it is still valid; the other events are
        // ignored.
        PrimaryResolver.adListener = object : AdEventListener2 {
            override fun onAdShown() {}
            override fun onAdShowResult(shown: Boolean) {}
            override fun onAdFailed() {}
            override fun onAdClicked() {}
            override fun onAdClose() {
                if (NotificationHelper.isActivityValid(this@OpenAdLoadingActivity)) {
                    finish()
                }
            }
        }
        TestDeviceConfig.apply()
        // A restricted connection or a missing ad closes the blank screen at once instead of
        // leaving it open.
        if (ConnectionChecker.isRestricted() || !PrimaryResolver.isAdAvailable()) {
            finish()
            return
        }
        if (ConnectionChecker.isRestricted()) {
            return
        }
        val adContext = applicationContext
        // An ad already on screen is reported to the listener as not shown, and this activity
        // stays open.
        if (PrimaryResolver.isShowing) {
            AdLogger.logAd(adContext, PrimaryResolver.getAdTag() + " The open ad is already showing.")
            PrimaryResolver.listener?.onAdShowed(false)
            return
        }
        if (!PrimaryResolver.isAdAvailable()) {
            AdLogger.logAd(adContext, PrimaryResolver.getAdTag() + " The app open ad is not ready yet.")
            PrimaryResolver.destroy(adContext)
            PrimaryResolver.listener?.onAdShowed(false)
            return
        }
        AdLogger.logAd(adContext, PrimaryResolver.getAdTag() + " Will show ad.")
        PrimaryResolver.ad?.fullScreenContentCallback = AppOpenFullScreenCallback(
            PrimaryResolver,
            adContext
        )
        try {
            AdLogger.logAd(adContext, PrimaryResolver.getAdTag() + " :show")
            // Set before show() so any later entry takes the already-showing branch.
            PrimaryResolver.isShowing = true
            PrimaryResolver.ad?.show(this)
        } catch (e: Exception) {
            AdLogger.logError(adContext, e)
            PrimaryResolver.destroy(adContext)
        }
    }

    override fun onDestroy() {
        // Cleared before teardown so the listener no longer references this destroyed activity.
        PrimaryResolver.adListener = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        try {
            // Applies the background color and a transparent status bar; any failure is printed
            // and the activity continues.
            window?.setBackgroundDrawable(
                ColorDrawable(
                    ColorResolver.getColor(
                        this,
                        R.color.non_rtl_text_color
                    )
                )
            )

            window?.statusBarColor = Color.TRANSPARENT

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
