package ads2

import ads.AppOpenLoadListener
import ads3.CallbackAdapter
import app.ads2.TaiChiCache
import app.ads4.SplashAdController
import com.google.android.gms.ads.AdValue
import org.robolectric.shadows.ShadowLog
import ads.nativeview.InterstitialLoader
import ads.nativeview.NativeAdEventRelay
import app.resolver.PrimaryResolver
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import smart.tv.remote.control.roku.activity.OpenAdLoadingActivity
import smart.tv.remote.control.roku.ad.open.OpenAdManager
import java.lang.ref.WeakReference
import android.app.Activity
import android.os.Looper
import android.widget.LinearLayout
import com.android.billingclient.api.BillingClient
import com.google.android.gms.ads.AdView
import config.RemoteConfig
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import smart.tv.remote.control.roku.activity.SubscribeReviewActivity
import smart.tv.remote.control.roku.activity.SubscribeTestABActivity
import text.Strings
import java.time.Duration

/** Ads requested and shown through the app's own managers, and their rules. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {

    private val events = ArrayList<String>()

    /** The app's prefs helper keeps the preferences of an earlier test's app: start as a new install. */
    @Before
    fun newInstall() {
        prefs.SharedPrefsHelper.instanceRef = null
    }

    @After
    fun reset() {
        BillingClient.clearTestPurchases()
        PrimaryNetworkProvider.instance = null
        InterstitialAdManager.instance = null
        RuntimeAdSource.instance = null
        app.util2.AdCallbacks.adShowing = false
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun screen(): Activity = Robolectric.buildActivity(SubscribeReviewActivity::class.java).setup().get()

    /** The app's own callback on an interstitial source, noting what it hears. */
    private fun listen(name: String, source: InterstitialLoader) = source.setListener(object : InterstitialLoader.AdCallback {
        override fun onLoadFailed() { events += "$name failed" }
        override fun onStateChanged(success: Boolean) { events += "$name shown $success" }
        override fun onAdReady(adReady: Boolean) { events += "$name ready" }
        override fun onAdClose() { events += "$name closed" }
    })

    private fun primaryLoaded(activity: Activity): PrimaryNetworkProvider {
        val primary = PrimaryNetworkProvider().also { PrimaryNetworkProvider.instance = it }
        listen("primary", primary)
        primary.loadAd(activity)
        idle()
        return primary
    }

    @Test
    fun anInterstitialLoadsAndShowsOnTheNextScreen() {
        val primary = primaryLoaded(screen())
        assertTrue(primary.isAdLoaded())

        Robolectric.buildActivity(SubscribeTestABActivity::class.java).setup() // its setupViews shows it
        idle()
        assertEquals(listOf("primary ready", "primary shown true", "primary closed"), events)
        assertFalse(primary.isAdLoaded())
    }

    /** The flow's interstitial step with a ready ad but the consent form not open hands the flow on. */
    @Test
    fun anInterstitialStepThatShowsNothingMovesTheFlowOn() {
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val flow = welvevan.WelveVan()
        var nextShown = 0
        flow.steps += flow.InterstitialStep(WeakReference<Activity>(activity), WeakReference(flow),
            smart.tv.remote.control.roku.utils.lifecycle.RemoteLifecycleLifecycle(activity.lifecycle))
        flow.steps += object : welvevan.AdStep {
            override fun show() { nextShown++ }
            override fun onStart() {}
            override fun onStop() {}
            override fun onDestroy() {}
        }
        app.util2.AdCallbacks.adShowing = true
        consent.ConsentManager.formOpen = false
        flow.showNext()
        assertEquals(1, nextShown)
    }

    @Test
    fun theSplashKeyLoadsTheSplashInterstitial() {
        val activity = screen()
        // The ad-decision module (not part of these sources) calls back with the splash's ad key, a hidden string.
        SplashAdController.adLoadCallback.init(activity.application, Strings.decode("", ""))
        idle()
        assertTrue(PrimaryNetworkProvider.instance!!.isAdLoaded())
    }

    private fun revenueEvents() = ShadowLog.getLogsForTag("FA").map { it.msg }.filter { it.contains("Ad_Impression_Revenue") }

    @Test
    fun aPaidImpressionIsReportedUnlessTheConfigTurnsItOff() {
        val activity = screen()
        val primary = primaryLoaded(activity)
        val ad = primary.interstitialAd!!
        activity.getSharedPreferences("sp_tai_chi", 0).edit().putBoolean("taichi_pro_enable", true).commit()
        TaiChiCache.proEnabled = null
        CallbackAdapter(primary, activity, ad, 3).onPaidEvent(AdValue(3, "USD", 1_500_000)) // as the SDK calls it
        assertEquals(2, revenueEvents().size) // the event and its _Pro copy
        assertTrue(revenueEvents()[0].contains("value=1.5"))

        RemoteConfig.getPrefs(activity).edit().putInt("closePaidEvent", 1).commit()
        val next = primaryLoaded(activity)
        CallbackAdapter(next, activity, next.interstitialAd!!, 3).onPaidEvent(AdValue(3, "USD", 1_500_000))
        assertEquals(2, revenueEvents().size)
    }

    @Test
    fun anAppOpenAdShowsWhenTheAppComesBack() {
        val activity = screen()
        // OpenAdManager stops at isAdAllowed: its hidden screen-name keyword ("") matches every screen.
        OpenAdManager.currentActivityRef = WeakReference(activity)
        assertFalse(OpenAdManager.isAdAllowed())

        // The next steps of its path: the load it starts when the app goes to the back ...
        val context = activity.applicationContext
        PrimaryResolver.showListener = NativeAdEventRelay(PrimaryResolver)
        PrimaryResolver.loading = true
        AppOpenAd.load(context, PrimaryResolver.adUnitId(context), AdRequest.Builder().build(), AppOpenLoadListener(PrimaryResolver, context))
        idle()
        assertTrue(PrimaryResolver.isAdAvailable())

        // ... and the screen it opens when the app is back in front, which shows the ad and closes with it.
        val adScreen = Robolectric.buildActivity(OpenAdLoadingActivity::class.java).setup().get()
        idle()
        assertTrue(adScreen.isFinishing)
        assertFalse(PrimaryResolver.isAdAvailable())
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun aBannerLoadsIntoItsScreenAndExpiresAfterItsCoolDown() {
        val activity = screen()
        val banner = RuntimeAdSource().also { RuntimeAdSource.instance = it }
        banner.loadAndShow(activity)
        idle()
        val container = LinearLayout(activity)
        banner.loadBanner(activity as android.content.Context, container)
        assertTrue(container.getChildAt(0) is AdView)

        // 30 minutes (the default cool-down) after it was shown, the held banner is dropped. The
        // gate reads the wall clock, which the test cannot move: the banner was shown 31 min ago.
        banner.frequencyGate.lastShownAt -= Duration.ofMinutes(31).toMillis()
        val next = LinearLayout(activity)
        banner.loadBanner(activity as android.content.Context, next)
        assertEquals(0, next.childCount)
        assertFalse(banner.isLoaded())
    }

    @Test
    fun aNativeAdLoadsAndFillsItsRow() {
        val activity = screen()
        val native = ads.AdManager.getInstance() // the Matches list's native ad
        native.loadAd(activity)
        idle()
        assertTrue(native.isAdLoaded())
        val row = LinearLayout(activity)
        native.loadAd(activity, row)
        assertTrue(row.getChildAt(0) != null)
    }

    @Test
    fun theScreenShowsTheFirstLoadedSourceInItsOrder() {
        val activity = screen()
        val second = InterstitialAdManager().also { InterstitialAdManager.instance = it }
        listen("second", second)
        second.loadAd(activity)
        primaryLoaded(activity)

        Robolectric.buildActivity(SubscribeTestABActivity::class.java).setup()
        idle()
        assertTrue(events.contains("primary closed"))
        assertTrue(second.isAdLoaded())

        Robolectric.buildActivity(SubscribeTestABActivity::class.java).setup()
        idle()
        assertTrue(events.contains("second closed"))
        assertFalse(second.isAdLoaded())
    }

    @Test
    fun afterTheDailyClickCapNoInterstitialIsRequested() {
        val activity = screen()
        RemoteConfig.getPrefs(activity).edit().putString("extends_data", "{\"is_support_click_limit\":true}").commit()
        val primary = primaryLoaded(activity)
        primary.showAd(activity)
        val ad = primary.interstitialAd!!
        repeat(10) { ad.fullScreenContentCallback!!.onAdClicked() } // the user's clicks on the ad
        idle()
        events.clear()

        primary.loadAd(activity)
        idle()
        assertEquals(listOf("primary failed"), events)
        assertFalse(primary.isAdLoaded())
    }
}
