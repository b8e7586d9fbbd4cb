package smart.tv.remote.control.roku.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import ads2.AdsBootstrap
import app.billing.ConnectionChecker
import app.billing2.QueryPurchasesAction
import app.billing3.PurchaseStore
import app.strings.AppConstants
import app.util2.SubscriptionGate
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.base.BaseApp
import text.Strings
import java.time.Duration

/** The paywall pages, a purchase, restore, and the premium decider with its gates. */
@RunWith(RobolectricTestRunner::class)
class SubscribeTest {

    /** The app's prefs helper keeps the preferences of an earlier test's app: start as a new install. */
    @Before
    fun newInstall() {
        prefs.SharedPrefsHelper.instanceRef = null
    }

    @After
    fun forgetPurchases() = BillingClient.clearTestPurchases()

    /** Runs the main looper (without moving the clock) until [done], while the IO/default threads answer. */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /**
     * Purchases recorded by the test: one of the plans the decider checks (their product ids are
     * hidden strings, so "") and one product the app registers by name. With the hidden id alone
     * the list prints as "[]", and the listeners' change check (old.toString() != new.toString())
     * would keep the stored empty list.
     */
    private fun recordPlanPurchase() {
        BillingClient.addTestPurchase(Purchase("{\"productId\":\"premium.lifetime\",\"purchaseToken\":\"t0\"}", ""))
        BillingClient.addTestPurchase(
            Purchase("{\"productId\":\"" + Strings.decode("", "") + "\",\"purchaseToken\":\"t1\"}", "")
        )
    }

    /** The start-up writer of the purchase list (ConnectionChecker.initBilling runs it behind its integrity check). */
    private fun queryPurchasesAtStart() {
        QueryPurchasesAction(RuntimeEnvironment.getApplication() as BaseApp).invoke()
        idleUntil { ConnectionChecker.isRestricted() }
    }

    @Test
    fun eachPageOpensWithItsPlans() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).get()
        SubscribeClickListener(settings).handleClick(null) // the settings row
        val opened = shadowOf(settings).nextStartedActivity
        assertEquals(SubscribeActivity::class.java.name, opened.component!!.className)
        assertEquals(AppConstants.SETTINGS.source, opened.getStringExtra(SubscribeActivity.EXTRA_SOURCE))

        val page = Robolectric.buildActivity(SubscribeActivity::class.java, opened).setup().get()
        val links = page.requireViewById<TextView>(R.id.subscribe_links).text.toString()
        assertTrue(links.endsWith(page.getString(R.string.text_restore)))
        assertNotNull(page.requireViewById<TextView>(R.id.subscribe_plan_first).text)

        for (type in listOf(SubscribeTestABActivity::class.java, SubscribeNewUserTestBPage2Activity::class.java,
                SubscribeReviewActivity::class.java)) {
            val other = Robolectric.buildActivity(type).setup().get()
            assertFalse(type.simpleName, other.isFinishing)
        }
        // Page 1's stars pulse for ever (each restarts when it ends); frames wait for the clock here.
        ShadowChoreographer.setPaused(true)
        val first = Robolectric.buildActivity(SubscribeNewUserTestBPage1Activity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(first.isFinishing)
    }

    @Test
    fun aPurchaseEndsUnpaid() {
        val page = Robolectric.buildActivity(SubscribeActivity::class.java).setup().get()
        page.requireViewById<TextView>(R.id.subscribe_plan_first).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(ShadowDialog.getLatestDialog()) // no network or no store: the page tells the user
        assertFalse(ConnectionChecker.isRestricted())
        assertFalse(page.isFinishing)
    }

    /** Page 2's card A tapped (a second after any earlier tap); returns the message the page shows. */
    private fun tapCardA(page: SubscribeNewUserTestBPage2Activity): String {
        app.util2.ClickListener.lastClickTime = 0L
        (page.binding as app.binding.MainScreenBinding2).cardA.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        return dialog.findViewById<TextView>(android.R.id.message)!!.text.toString().also { dialog.dismiss() }
    }

    @Test
    fun page2SaysWhyItCannotBuy() {
        val page = Robolectric.buildActivity(SubscribeNewUserTestBPage2Activity::class.java).setup().get()
        assertEquals("No internet connection.", tapCardA(page)) // the device starts with no network
        val connectivity = page.getSystemService(android.net.ConnectivityManager::class.java)!!
        val internet = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        // online, but the store's package (a hidden name) is not there
        assertEquals("Google Play is not available.", tapCardA(page))
    }

    private fun tapRestore(page: SubscribeActivity) {
        val links = page.requireViewById<TextView>(R.id.subscribe_links)
        val spans = (links.text as Spanned).getSpans(0, links.text.length, ClickableSpan::class.java)
        spans.last().onClick(links)
    }

    @Test
    fun restoreFindsNothingAndSaysSo() {
        val page = Robolectric.buildActivity(SubscribeActivity::class.java).setup().get()
        tapRestore(page)
        idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        assertTrue(ShadowDialog.getLatestDialog() is AlertDialog)
        assertTrue(PurchaseStore.getPurchaseArrayList().isEmpty())
        assertFalse(page.isFinishing)
    }

    @Test
    fun restoreOfARecordedPurchaseMakesThePagePremiumAndClosesIt() {
        recordPlanPurchase()
        val page = Robolectric.buildActivity(SubscribeActivity::class.java).setup().get()
        tapRestore(page)
        idleUntil { page.isFinishing }
        assertTrue(ConnectionChecker.isRestricted())
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }

    @Test
    fun theDeciderAndItsGates() {
        val context = RuntimeEnvironment.getApplication()
        var ran = false
        // Not premium: the feature does not run and the paywall opens.
        assertFalse(ConnectionChecker.isRestricted())
        assertTrue(AdsBootstrap.isAdsAllowed())
        SubscriptionGate.launchSubscribe(context, AppConstants.SETTINGS.source) { ran = true }
        assertFalse(ran)
        assertEquals(SubscribeActivity::class.java.name, shadowOf(context).nextStartedActivity.component!!.className)

        recordPlanPurchase()
        queryPurchasesAtStart()
        assertTrue(ConnectionChecker.isRestricted())
        assertTrue(ConnectionChecker.isAdFree())
        assertFalse(AdsBootstrap.isAdsAllowed())
        SubscriptionGate.launchSubscribe(context, AppConstants.SETTINGS.source) { ran = true }
        assertTrue(ran)
        assertEquals(null, shadowOf(context).nextStartedActivity)
    }
}
