/*
 * Shows and preloads app-open ads as the app moves between background and foreground. The object
 * receives activity lifecycle callbacks and lifecycle events. It keeps a weak reference to the
 * current activity and a count of started activities. When the count falls to zero, or ON_STOP
 * arrives, it marks the app as backgrounded and, if isAdAllowed passes, asks PrimaryResolver for a
 * backup load or starts an AppOpenAd load. When the first activity starts again with the screen on
 * and an ad is available, it opens OpenAdLoadingActivity. The flags below are plain vars shared by
 * all these callbacks.
 */
package smart.tv.remote.control.roku.ad.open

import text.Strings

import ads.AppOpenLoadListener as AppOpenLoadCallback

import ads.nativeview.AdConfig

import fullscreen.ExitInterstitialAdManager
import ads2.InterstitialAdManager
import fullscreen.NativeInterstitialAdManager
import fullscreen.RewardedAdManager
import fullscreen.RewardedInterstitialAdManager

import app.billing.ConnectionChecker as PurchaseState

import ads.nativeview.NativeAdEventRelay as AdShowListener

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PowerManager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.bytedance.sdk.openadsdk.activity.TTBaseActivity
import com.facebook.ads.AudienceNetworkActivity
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.inmobi.ads.rendering.InMobiAdActivity

import remote.FirebaseRemoteUtils

import app.util2.NotificationHelper as ActivityUtils

import java.lang.ref.WeakReference

import mediation.MediationAdManager

import app.ads2.TestDeviceConfig as AdLog

import navigation.ActivityStarter

import smart.tv.remote.control.roku.activity.ActivitySplash
import smart.tv.remote.control.roku.activity.OpenAdLoadingActivity

import app.resolver.PrimaryResolver

object OpenAdManager : Application.ActivityLifecycleCallbacks, LifecycleEventObserver {
    /**
     * Set to true by loadAppOpenAdIfEligible and cleared at the end of every onActivityStarted, so
     * it is true only between going to the background and the next start.
     */
    var appInBackground: Boolean = false
    /**
     * Holds whether the activity in front was an ad screen when the app went to the background, so
     * that returning from that ad does not trigger another one.
     */
    var currentActivityIsAd: Boolean = false
    /**
     * Counts activities that have started but not stopped; a rise from 0 to 1 marks a return to
     * the foreground.
     */
    var startedActivityCount = 0
    /**
     * Weak, so this singleton does not keep a finished activity alive.
     */
    var currentActivityRef: WeakReference<Activity>? = null
    /**
     * Setting this to false skips the next show on start; onActivityStarted then sets it back to
     * true, so the skip lasts once.
     */
    var shouldShowOnStart: Boolean = true

    /**
     * Returns false when the user is ad-free, no activity is tracked, the splash or an ad SDK
     * activity is in front, or any other full-screen ad manager reports isShowing. Manager
     * singletons that are missing are created first so that their checks cannot hit null.
     */
    fun isAdAllowed(): Boolean {
        FirebaseRemoteUtils.init()
        if (PurchaseState.isAdFree()) return false
        val activity = currentActivityRef?.get() ?: return false
        if (activity is ActivitySplash) return false
        if (activity is AdActivity || activity is AudienceNetworkActivity || activity is TTBaseActivity || activity is InMobiAdActivity) return false
        val activityName = activity.javaClass.simpleName
        // This name test matches the one in loadAppOpenAdIfEligible, so both treat the same
        // activities as ad screens.
        if (activityName.contains(Strings.get("", ""), false) && activityName.endsWith(
                Strings.get("", "")
            )
        ) return false
        // No app open ad while another full screen ad is showing
        if (InterstitialAdManager.instance == null) {
            InterstitialAdManager.instance = InterstitialAdManager()
        }
        if (InterstitialAdManager.instance!!.isShowing) return false
        if (RewardedAdManager.getInstance().isShowing) return false
        if (RewardedInterstitialAdManager.instance == null) {
            RewardedInterstitialAdManager.instance = RewardedInterstitialAdManager()
        }
        if (RewardedInterstitialAdManager.instance!!.isShowing) return false
        if (NativeInterstitialAdManager.instance == null) {
            NativeInterstitialAdManager.instance = NativeInterstitialAdManager()
        }
        if (NativeInterstitialAdManager.instance!!.isShowing) return false
        if (ExitInterstitialAdManager.instance == null) {
            ExitInterstitialAdManager.instance = ExitInterstitialAdManager()
        }
        if (ExitInterstitialAdManager.instance!!.isShowing) return false
        if (MediationAdManager.instance == null) {
            MediationAdManager.instance = MediationAdManager()
        }
        return !MediationAdManager.instance!!.isShowing
    }

    /**
     * Unlike onActivityStopped, this path does not check appInBackground or whether the screen is
     * on.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_STOP) {
            loadAppOpenAdIfEligible()
        }
    }

    /**
     * The background flags are set before any early return, so onActivityStarted sees them even
     * when no load happens.
     */
    fun loadAppOpenAdIfEligible() {
        appInBackground = true
        val activity = currentActivityRef?.get()
        currentActivityIsAd = activity != null && (activity is AdActivity
                || activity is AudienceNetworkActivity
                || activity is TTBaseActivity
                || activity is InMobiAdActivity
                || (activity.javaClass.simpleName.contains(Strings.get("", ""), false) && activity.javaClass.simpleName.endsWith(
            Strings.get("", "")
        )))

        // If the activity has already been collected, the method stops here, after the flags are
        // updated.
        val currentActivity = currentActivityRef?.get() ?: return
        if (isAdAllowed()) {
            val adManager = PrimaryResolver
            Strings.get("", "")
            // These branches recheck eligibility, and only the last one can start a load.
            if (PurchaseState.isAdFree()) {
                Strings.get("", "")
            } else if (!ActivityUtils.isActivityValid(currentActivity)) {
                Strings.get("", "")
            } else if (adManager.isAdAvailable()) {
                Strings.get("", "")
            } else {
                // The show listener is attached before the load begins.
                adManager.showListener = AdShowListener(adManager)
                Strings.get("", "")
                val applicationContext = currentActivity.applicationContext
                // This guard stops a second request when both ON_STOP and onActivityStopped fire
                // for the same trip to the background.
                if (!adManager.loading && !adManager.isAdAvailable()) {
                    if (adManager.shouldLoadBackup(applicationContext)) {
                        adManager.loadBackup(applicationContext)
                    } else {
                        AdLog.log(applicationContext, adManager.logTag() + " start load .")
                        // The loading flag is set before AppOpenAd.load, so a call that arrives
                        // while the request is in flight is ignored.
                        adManager.loading = true
                        val request = AdRequest.Builder().build()
                        AppOpenAd.load(
                            applicationContext,
                            adManager.adUnitId(applicationContext),
                            request,
                            AppOpenLoadCallback(adManager, applicationContext)
                        )
                    }
                }
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        currentActivityRef = WeakReference(activity)
        // The count is raised before the check, so the first start after all activities stopped
        // reads exactly 1.
        startedActivityCount++
        if (startedActivityCount == 1 && appInBackground) {
            val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager?
            if (powerManager?.isInteractive == true) {
                try {
                    // When the app went to the background from an ad screen, this start only
                    // consumes that flag and shows nothing.
                    if (currentActivityIsAd) {
                        currentActivityIsAd = false
                    } else {
                        // This is the one-shot skip: the flag is restored to true and no ad is
                        // shown.
                        if (!shouldShowOnStart) {
                            shouldShowOnStart = true
                        } else if (ActivityUtils.isActivityValid(currentActivityRef?.get()) && !PurchaseState.isAdFree()) {
                            val currentActivity = currentActivityRef?.get()
                            if (currentActivity != null) {
                                var canShowAd = false
                                if (isAdAllowed()) {
                                    val adManager = PrimaryResolver
                                    // The config is refreshed before ad availability is read.
                                    AdConfig.refresh()
                                    canShowAd = !PurchaseState.isAdFree() && adManager.isAdAvailable()
                                }
                                if (canShowAd) {
                                    if (ActivityUtils.isActivityValid(currentActivity)) {
                                        // The ad is shown through an intermediate activity, and
                                        // the zero transition animation hides the switch.
                                        val adIntent = Intent(currentActivity, OpenAdLoadingActivity::class.java)
                                        ActivityStarter.startActivityForResultSafe(currentActivity, adIntent)
                                        currentActivity.overridePendingTransition(0, 0)
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // An exception is printed and not rethrown, so appInBackground is still
                    // cleared below.
                    e.printStackTrace()
                }
            }
        }
        // The flag is cleared on every start, so later starts, with a count above 1, never show an
        // ad.
        appInBackground = false
    }
    override fun onActivityResumed(activity: Activity) {
        // The reference is also refreshed on resume, so it follows the activity the user returns
        // to inside the app.
        currentActivityRef = WeakReference(activity)
    }
    override fun onActivityStopped(activity: Activity) {
        // When the count reaches zero with the screen on and the app not already marked as
        // backgrounded, a preload starts for the next return.
        startedActivityCount--
        if (startedActivityCount <= 0 && !appInBackground) {
            val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager?
            if (powerManager?.isInteractive == true) {
                loadAppOpenAdIfEligible()
            }
        }
    }
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
