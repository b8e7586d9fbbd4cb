/*
 * Shows a subscription offer screen and runs its purchase flow. createBinding inflates the layout
 * and checks each required child; setupViews then fills in price, description and link text from
 * ConnectionChecker and attaches click handlers that receive this activity. handleSubscribeAction,
 * given an action string, checks the network and store before handing the purchase to
 * BillingManager, and onSubscribeSuccess leaves through finishOrOpenMain once ConnectionChecker
 * reports the restricted state. Intent extras keyed by the companion constants decide where back
 * and exit lead: a string arg equal to AppConstants.LAUNCH sends the user onward instead of just
 * closing, and the resume flag picks WifiSearchActivity or MainActivity.
 */
package smart.tv.remote.control.roku.activity

import android.app.ProgressDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.core.widget.TextViewCompat
import androidx.viewbinding.ViewBinding
import app.analytics.Analytics
import app.analytics.AppContextHolder
import app.billing.ConnectionChecker
import app.billing.IapServerLog
import app.billing2.BillingManager
import app.binding.DetailListBinding
import app.connect.ConnectManager
import androidx.appcompat.app.AlertDialog.Builder as ThemedDialogBuilder
import app.logging.Logger2
import app.network.NetworkState
import app.coroutines.ActivityCoroutine
import app.remote.base.BaseRemoteActivity as LayoutFitListener
import app.strings.AppConstants
import text.Strings
import app.ui2.DialogMessageHandler
import app.ui2.ReviewClickLambda
import app.ui2.ReviewLinkSpan
import app.ui2.ReviewPurchaseCallback
import app.ui2.SendNewUserGuideEventCoroutine
import app.ui2.SubscribeReviewClickAction
import app.ui2.SubscribeReviewClickAction2
import app.ui2.SubscribeReviewClickHandler
import app.ui2.SubscribeReviewLinkSpan
import app.ui2.SubscribeReviewTermsSpan
import app.util2.ColorResolver
import app.util2.CoroutineExtensions
import app.util2.NotificationHelper
import app.util2.StoreLauncher
import app.util2.SubscriptionGate
import androidx.viewbinding.ViewBindings as ViewFinder
import app.util2.ViewUtils
import ads2.AdsBootstrap as Host
import prefs.SharedPrefsHelper
import smart.tv.remote.control.roku.cast.CastManager
import smart.tv.remote.control.roku.R

/**
 * createBinding returns a DetailListBinding, and every `binding as DetailListBinding` cast in this
 * class depends on that.
 */
class SubscribeReviewActivity : LayoutFitListener<ViewBinding>() {

    var progressDialog: ProgressDialog? = null

    /**
     * Built on first access and tied to the main looper, so posted messages are handled on the UI
     * thread by a DialogMessageHandler given this activity and 1.
     */
    val mainHandler: Handler by lazy {
        Handler(
            Looper.getMainLooper(),
            DialogMessageHandler(this, 1)
        )
    }

    /**
     * Up to three things can happen in order: an optional analytics event, at most one forward
     * navigation, then the base back handling. isFlagEnabled and isFlagDisabled never both hold.
     */
    override fun handleBackPress() {
        if (hasReviewExtra()) {
            Analytics.logEvent(
                AppContextHolder.getContext(),
                Strings.decode("", ""),
                Strings.decode("", "")
            )
        }
        // A launch-origin screen with the resume flag set tears down casting first: it marks
        // playback enabled, stops, disconnects and notifies CastManager, and clears
        // DeviceManager.device before WifiSearchActivity starts with two true boolean extras.
        if (isFlagEnabled()) {
            ConnectManager.getInstance().postToUi(this)
            CastManager.playbackState.enabled = true
            CastManager.stop(null)
            CastManager.disconnect()
            CastManager.notifyTicks()
            app.core.DeviceManager.device = null
            Strings.decode("", "")
            val bundle = Bundle()
            bundle.putBoolean(Strings.decode("", ""), true)
            bundle.putBoolean(Strings.decode("", ""), true)
            startActivity(
                Intent(
                    this,
                    WifiSearchActivity::class.java
                ).apply { putExtras(bundle) }
            )
        }
        // Launch origin without the resume flag goes to MainActivity instead. Any other origin
        // skips both branches and only falls through to the base handling.
        if (isFlagDisabled()) {
            MainActivity.start(
                this, 0, true, 0, true, false
            )
        }
        // The base back handling runs only while NotificationHelper considers this activity valid,
        // and it runs after any navigation started above.
        if (NotificationHelper.isActivityValid(this)) {
            super.handleBackPress()
        }
    }

    /**
     * True only when the string arg equals AppConstants.LAUNCH.value and EXTRA_RESUME_FLAG is
     * true. A null intent or a missing flag counts as false.
     */
    fun isFlagEnabled(): Boolean {
        val extra =
            getStringArg() == AppConstants.LAUNCH.value
        val flag =
            intent?.getBooleanExtra(EXTRA_RESUME_FLAG, false) ?: false
        return extra && flag
    }

    /**
     * This is the same launch check with the resume flag negated. For example, a LAUNCH arg with
     * the flag true gives isFlagEnabled true and this false; a missing flag gives the reverse.
     */
    fun isFlagDisabled(): Boolean {
        val extra =
            getStringArg() == AppConstants.LAUNCH.value
        val flag =
            intent?.getBooleanExtra(EXTRA_RESUME_FLAG, false) ?: false
        return extra && !flag
    }

    /**
     * This is the exit path after a purchase. Unlike handleBackPress it never touches casting and
     * never opens WifiSearchActivity.
     */
    fun finishOrOpenMain() {
        if (hasReviewExtra()) {
            Analytics.logEvent(
                AppContextHolder.getContext(),
                Strings.decode("", ""),
                Strings.decode("", "")
            )
        }
        // Together the two checks reduce to "string arg equals LAUNCH", whatever the resume flag,
        // so every launch-origin exit opens MainActivity with the same arguments.
        if (isFlagEnabled() || isFlagDisabled()) {
            MainActivity.start(
                this, 0, true, 0, true, false
            )
        } else if (NotificationHelper.isActivityValid(this)) {
            finish()
        }
    }

    /**
     * Comparing with `== true` turns both a null intent and a missing extra into false.
     */
    fun hasReviewExtra(): Boolean {
        return intent?.getBooleanExtra(EXTRA_REVIEW_FLAG, false) == true
    }

    /**
     * The labeled do/while(false) works as a jump target: any failed lookup breaks out to the
     * throw below, and a full pass returns from inside the loop.
     */
    override fun createBinding(): ViewBinding {
        val inflate = layoutInflater.inflate(2131558450, null, false)
        // id is reassigned before each lookup, so after a break it holds the resource id of the
        // first child that was not found.
        var id = 2131362963
        // Every required child is looked up; the first missing one is reported by its resource name.
        bind@ do {
            // Some children are only checked for presence and not kept. A missing one still aborts
            // binding, but DetailListBinding never receives it.
            if (ViewFinder.findChildViewById<NestedScrollView>(inflate, 2131362963) == null) break@bind
            id = 2131363183
            val view1 = ViewFinder.findChildViewById<View>(inflate, 2131363183) ?: break@bind
            id = 2131363195
            val view2 = ViewFinder.findChildViewById<ImageView>(inflate, 2131363195) ?: break@bind
            id = 2131363196
            if (ViewFinder.findChildViewById<ImageView>(inflate, 2131363196) == null) break@bind
            id = 2131363199
            if (ViewFinder.findChildViewById<ConstraintLayout>(inflate, 2131363199) == null) break@bind
            id = 2131363200
            if (ViewFinder.findChildViewById<Space>(inflate, 2131363200) == null) break@bind
            id = 2131363201
            if (ViewFinder.findChildViewById<Space>(inflate, 2131363201) == null) break@bind
            id = 2131363202
            if (ViewFinder.findChildViewById<Space>(inflate, 2131363202) == null) break@bind
            id = 2131363203
            if (ViewFinder.findChildViewById<Space>(inflate, 2131363203) == null) break@bind
            id = 2131363204
            if (ViewFinder.findChildViewById<Space>(inflate, 2131363204) == null) break@bind
            id = 2131363205
            val view3 = ViewFinder.findChildViewById<AppCompatTextView>(inflate, 2131363205) ?: break@bind
            id = 2131363206
            val view4 = ViewFinder.findChildViewById<AppCompatTextView>(inflate, 2131363206) ?: break@bind
            id = 2131363207
            val view5 = ViewFinder.findChildViewById<AppCompatTextView>(inflate, 2131363207) ?: break@bind
            id = 2131363208
            val view6 = ViewFinder.findChildViewById<AppCompatTextView>(inflate, 2131363208) ?: break@bind
            id = 2131363211
            val view7 = ViewFinder.findChildViewById<AppCompatTextView>(inflate, 2131363211) ?: break@bind
            id = 2131363215
            val view8 = ViewFinder.findChildViewById<View>(inflate, 2131363215) ?: break@bind
            id = 2131363220
            val view9 = ViewFinder.findChildViewById<AppCompatTextView>(inflate, 2131363220) ?: break@bind
            id = 2131363222
            if (ViewFinder.findChildViewById<AppCompatTextView>(inflate, 2131363222) == null) break@bind
            id = 2131363225
            val view10 = ViewFinder.findChildViewById<View>(inflate, 2131363225) ?: break@bind
            id = 2131363227
            val view11 = ViewFinder.findChildViewById<AppCompatTextView>(inflate, 2131363227) ?: break@bind
            id = 2131363229
            if (ViewFinder.findChildViewById<AppCompatTextView>(inflate, 2131363229) == null) break@bind
            id = 2131363231
            val view12 = ViewFinder.findChildViewById<AppCompatTextView>(inflate, 2131363231) ?: break@bind
            id = 2131363238
            if (ViewFinder.findChildViewById<AppCompatTextView>(inflate, 2131363238) == null) break@bind
            id = 2131363244
            val view13 = ViewFinder.findChildViewById<View>(inflate, 2131363244) ?: break@bind
            id = 2131363246
            val view14 = ViewFinder.findChildViewById<AppCompatTextView>(inflate, 2131363246) ?: break@bind
            id = 2131363248
            if (ViewFinder.findChildViewById<AppCompatTextView>(inflate, 2131363248) == null) break@bind
            id = 2131363444
            if (ViewFinder.findChildViewById<TextView>(inflate, 2131363444) == null) break@bind
            id = 2131363445
            if (ViewFinder.findChildViewById<TextView>(inflate, 2131363445) == null) break@bind
            id = 2131363446
            if (ViewFinder.findChildViewById<TextView>(inflate, 2131363446) == null) break@bind
            id = 2131363447
            if (ViewFinder.findChildViewById<TextView>(inflate, 2131363447) == null) break@bind
            id = 2131363448
            if (ViewFinder.findChildViewById<TextView>(inflate, 2131363448) == null) break@bind
            id = 2131363449
            if (ViewFinder.findChildViewById<TextView>(inflate, 2131363449) == null) break@bind
            // The inflated root must be a ConstraintLayout, or this cast throws ClassCastException
            // even though every child was found.
            val detailListBinding = DetailListBinding(
                inflate as ConstraintLayout,
                view1,
                view2,
                view3,
                view4,
                view5,
                view6,
                view7,
                view8,
                view9,
                view10,
                view11,
                view12,
                view13,
                view14
            )
            Strings.decode("", "")
            return detailListBinding
        } while (false)
        // This is reached only through a break. The decoded prefix is followed by the full
        // resource name of the missing view.
        val resourceName = inflate.resources.getResourceName(id)
        throw NullPointerException(Strings.decode("", "") + resourceName)
    }

    /**
     * Besides wiring, this reads ConnectionChecker state once per call, so the texts reflect
     * purchase and price data as they are at that moment.
     */
    override fun setupViews() {
        // The base setup runs only when isFlagExtraSet returns true. The code below always runs.
        if (isFlagExtraSet()) {
            super.setupViews()
        }
        // Each listener object is handed this activity. setOnSafeClickListener decides how clicks
        // reach it.
        ViewUtils.setOnSafeClickListener(
            (binding as DetailListBinding).image,
            SubscribeReviewClickHandler(this)
        )
        ViewUtils.setOnSafeClickListener(
            (binding as DetailListBinding).view4,
            SubscribeReviewClickAction2(this)
        )
        ViewUtils.setOnSafeClickListener(
            (binding as DetailListBinding).view3,
            SubscribeReviewClickAction(this)
        )
        ViewUtils.setOnSafeClickListener(
            (binding as DetailListBinding).view2,
            ReviewClickLambda(this)
        )
        // view1 is resized to the status bar height reported by ImmersionBar. If it has no layout
        // params yet, it keeps its layout size.
        val layoutParams = (binding as DetailListBinding).view1.getLayoutParams()
        if (layoutParams != null) {
            layoutParams.height =
                com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)
            (binding as DetailListBinding).view1.setLayoutParams(layoutParams)
        }
        // On small screens, auto-sizing is applied to the four headline texts, and it caps each at
        // one dimension resource.
        val mapVar1 = binding as DetailListBinding
        adjustTextView(mapVar1.text1)
        adjustTextView(mapVar1.text2)
        adjustTextView(mapVar1.text3)
        adjustTextView(mapVar1.text4)
        (binding as DetailListBinding).text5.visibility =
            if (ConnectionChecker.isProductPurchased()) View.VISIBLE else View.GONE
        // isProductPurchased picks the text9 format: when true, it uses the tier level as a string
        // plus the description; otherwise only the description. The same check just above shows
        // text5 or removes it from layout with GONE.
        val rawProductDescription = ConnectionChecker.getProductDescription()

        (binding as DetailListBinding).text9.text = if (ConnectionChecker.isProductPurchased()) {
            val productTier = ConnectionChecker.getTierLevel()
            getString(
                2131820759,
                productTier.toString(),
                rawProductDescription
            )
        } else {
            getString(2131821054, rawProductDescription)
        }
        // The raw price fills text7 and the display price fills text6, each through its own format
        // string.
        val priceWithCurrency = ConnectionChecker.getRawPrice()
        (binding as DetailListBinding).text7.text = getString(2131820910, priceWithCurrency)
        val priceNoCurrency = ConnectionChecker.getDisplayPrice()
        (binding as DetailListBinding).text6.text = getString(2131821053, priceNoCurrency)
        // The three link labels are joined with the same separator into one string, so each label
        // can carry its own span.
        val subscriptionText = getString(2131821055)
        val termsText = getString(2131821163)
        val licenseText = getString(2131821099)
        val separator = Strings.decode("", "")
        val fullText = subscriptionText + separator + termsText + separator + licenseText
        val spannable = SpannableString(fullText)
        // The offsets follow from the lengths. For example, with a 10-character subscription
        // label, a 3-character separator and a 5-character terms label, the spans cover 0–10,
        // 13–18 and 21 up to 21 plus the license length.
        val subscriptionStart = 0
        val subscriptionEnd = subscriptionText.length
        val termsStart = subscriptionEnd + separator.length
        val termsEnd = termsStart + termsText.length
        val licenseStart = termsEnd + separator.length
        val licenseEnd = licenseStart + licenseText.length

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps each span from growing over text inserted at its edges.
        // Each span object receives this activity.
        spannable.setSpan(
            ReviewLinkSpan(this),
            subscriptionStart,
            subscriptionEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            SubscribeReviewLinkSpan(this),
            termsStart,
            termsEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            SubscribeReviewTermsSpan(this),
            licenseStart,
            licenseEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        (binding as DetailListBinding).text8.text = spannable
        (binding as DetailListBinding).text8.setHighlightColor(
            ColorResolver.getColor(
                this,
                android.R.color.transparent
            )
        )
        (binding as DetailListBinding).text8.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * This builds the analytics label from the string arg. It appends at most one of three decoded
     * suffixes, chosen by which decoded key equals input. If no key matches, it returns the arg
     * unchanged.
     */
    fun appendSuffix(input: String): String {
        var result = getStringArg()

        // when takes the first branch whose key equals input, so if two keys were equal, the later
        // branch could never run.
        when (input) {
            Strings.decode(
                "",
                ""
            ) -> {
                result += Strings.decode("", "")
            }

            Strings.decode(
                "",
                ""
            ) -> {
                result += Strings.decode("", "")
            }

            Strings.decode(
                "",
                ""
            ) -> {
                result += Strings.decode("", "")
            }
        }

        return result
    }

    /**
     * This applies only when SubscriptionGate reports a small screen. Text then auto-sizes
     * uniformly from 1 px up to the dimension's pixel size in 1 px steps; otherwise the view keeps
     * its own sizing.
     */
    fun adjustTextView(textView: AppCompatTextView) {
        if (SubscriptionGate.isSmallScreen()) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                textView,
                1,
                resources.getDimensionPixelSize(2131166441),
                1,
                TypedValue.COMPLEX_UNIT_PX
            )
        }
    }

    /**
     * Any exception while building or showing the dialog is printed and swallowed, so callers go
     * on as if it had appeared.
     */
    fun showErrorDialog() {
        try {
            val builder = ThemedDialogBuilder(this).apply {
                setMessage(2131821001)
                setNegativeButton(2131820572, null)
            }
            builder.show()
            Logger2.log(Strings.decode("", ""))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * This returns an empty string when the intent is null, the extra is absent or its value is
     * null. The launch checks and the analytics labels all rely on never getting null here.
     */
    fun getStringArg(): String {
        return intent?.takeIf { it.hasExtra(EXTRA_STRING_VALUE) }
            ?.getStringExtra(EXTRA_STRING_VALUE) ?: ""
    }

    /**
     * The analytics event is always attempted. The log line is written only for a non-empty
     * message. Failures are printed and not thrown.
     */
    fun trackEvent(action: String, event: String, messageForLog: String) {
        try {
            Analytics.logEvent(
                AppContextHolder.getContext(),
                action,
                event
            )
            if (messageForLog.isNotEmpty()) {
                Logger2.log(messageForLog)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * productId is logged first. Nothing else happens unless ConnectionChecker.isRestricted()
     * returns true.
     */
    fun onSubscribeSuccess(
        productId: String,
        publicKey: String,
        purchaseInfo: List<com.android.billingclient.api.Purchase>?,
        sendServerLog: Boolean
    ) {
        try {
            Logger2.log(Strings.decode("", "") + productId)
            // In that case, ads are initialized, the server log is sent only when sendServerLog is
            // true, true is posted to supportState, and the screen exits by the same rules as
            // finishOrOpenMain.
            if (ConnectionChecker.isRestricted()) {
                Host.initializeAll(this)
                Logger2.log(Strings.decode("", "") + productId)
                if (sendServerLog) {
                    IapServerLog.launchLogging(this, publicKey, purchaseInfo)
                }
                // postValue is the LiveData method that may be called off the main thread;
                // observers get the value later on the main thread.
                ConnectionChecker.supportState.postValue(true)
                finishOrOpenMain()
            }
        } catch (ex: Exception) {
            // A failure is logged with productId and the exception message, and no exit happens.
            ex.printStackTrace()
            Logger2.log(Strings.decode("", "") + productId + Strings.decode(
                "",
                ""
            ) + ex.message)
        }
    }

    fun isBackEnabled(): Boolean {
        return true
    }

    /**
     * Key code 4 is consumed here and routed through handleBackPress, so the superclass never sees
     * it. All other keys go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == 4) {
            handleBackPress()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The close animation is set right after super.finish(). API 34 and above use
     * overrideActivityTransition; older versions use overridePendingTransition.
     */
    override fun finish() {
        super.finish()
        if (android.os.Build.VERSION.SDK_INT >= 34) {
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, R.anim.hold, R.anim.slide_out_to_bottom)
        } else {
            overridePendingTransition(R.anim.hold, R.anim.slide_out_to_bottom)
        }
    }

    /**
     * The open animation is set only on API 34 and above. Older versions get no override here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (android.os.Build.VERSION.SDK_INT >= 34) {
            overrideActivityTransition(
                OVERRIDE_TRANSITION_OPEN,
                R.anim.slide_in_from_bottom,
                R.anim.hold
            )
        }
        // Each creation, recreation included, logs an event whose value is the string arg, which
        // may be empty.
        Analytics.logEvent(
            this,
            Strings.decode("", ""),
            getStringArg()
        )
        // The extra event needs a stored preference that defaults to true and a string arg equal
        // to AppConstants.GUIDE.value.
        if (SharedPrefsHelper.getBoolean2(
                this,
                Strings.decode("", ""),
                true
            ) && AppConstants.GUIDE.value == getStringArg()
        ) {
            Analytics.logEvent(
                this,
                Strings.decode("", ""),
                Strings.decode("", "")
            )
        }
        // The coroutine runs on IO only on a fresh creation, not when the activity is restored
        // from saved state, so recreation does not repeat it.
        if (savedInstanceState == null) {
            CoroutineExtensions.launchOnIo(
                ActivityCoroutine.scopeOf(this),
                SendNewUserGuideEventCoroutine(this, null)
            )
        }
    }

    /**
     * The app version is logged on every resume, not just the first.
     */
    override fun onResume() {
        super.onResume()
        ConnectionChecker.instance.logAppVersion(this, Strings.decode("", ""))
    }

    companion object {
        /**
         * These are the intent extra keys read by getStringArg, isFlagEnabled, isFlagDisabled and
         * hasReviewExtra.
         */
        @JvmField
        val EXTRA_STRING_VALUE: String = Strings.decode("", "")

        @JvmField
        val EXTRA_RESUME_FLAG: String = Strings.decode("", "")

        @JvmField
        val EXTRA_REVIEW_FLAG: String = Strings.decode("", "")

        /**
         * This is the purchase entry point. It logs the attempt, then takes one of three outcomes:
         * a no-network dialog, a store-unavailable dialog, or a BillingManager purchase for
         * action.
         */
        @JvmStatic
        fun handleSubscribeAction(
            activity: SubscribeReviewActivity,
            action: String
        ) {
            Analytics.logEvent(
                activity,
                Strings.decode("", ""),
                activity.appendSuffix(action)
            )
            Logger2.log(
                Strings.decode("", "") + activity.appendSuffix(
                    action
                ) + Strings.decode("", "")
            )
            // With no network, a failure event and log are recorded under the suffixed label and a
            // dialog is shown. Billing is never contacted.
            if (!NetworkState.isAvailable(activity)) {
                val subscribeClickFailed =
                    activity.appendSuffix(action) + Strings.decode("", "")
                val subscribeClickFailedLog = Strings.decode("", "") + activity.appendSuffix(
                    action
                ) + Strings.decode("",
                    "")
                activity.trackEvent(
                    Strings.decode("", ""),
                    subscribeClickFailed,
                    subscribeClickFailedLog
                )
                try {
                    ThemedDialogBuilder(activity)
                        .setMessage(2131820983)
                        .setNegativeButton(2131820572, null)
                        .show()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else {
                // Despite the name, this requires both an installed store and
                // ConnectionChecker.isConnected, so either one failing leads to the second dialog.
                val isStoreInstalled =
                    StoreLauncher.isStoreInstalled(activity) && ConnectionChecker.isConnected
                Logger2.log(Strings.decode("", "") + activity.appendSuffix(
                    action
                ) + Strings.decode("", ""))
                // Like the offline branch, it records a failure event and shows a message dialog,
                // and any exception from the dialog is printed and swallowed.
                if (!isStoreInstalled) {
                    val borSafeStr =
                        activity.appendSuffix(action) + Strings.decode("", "")
                    val borSafeStr2 = Strings.decode("", "") + activity.appendSuffix(
                        action
                    ) + Strings.decode("", "")
                    activity.trackEvent(Strings.decode("", ""), borSafeStr, borSafeStr2)
                    try {
                        ThemedDialogBuilder(activity)
                            .setMessage(2131820992)
                            .setNegativeButton(2131820572, null)
                            .show()
                        Logger2.log(Strings.decode(
                            "",
                            ""
                        ))
                    } catch (ex2: Exception) {
                        ex2.printStackTrace()
                    }
                } else {
                    Logger2.log(Strings.decode("", "") + activity.appendSuffix(
                        action
                    ) + Strings.decode("", ""))
                    BillingManager.getInstance()
                    // The callback receives the activity and the unsuffixed action, and
                    // makePurchase gets the same action string.
                    val purchaseCallback = ReviewPurchaseCallback(activity, action)
                    BillingManager.makePurchase(
                        activity,
                        action,
                        purchaseCallback
                    )
                }
            }
        }
    }
}
