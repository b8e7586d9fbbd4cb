/*
 * Runs a subscription offer screen: it builds its view binding by hand, fills a paged image
 * carousel, starts an auto-advance timer and a looping icon animation, and wires text, cards and
 * inline links. A tap on a purchase option reaches the companion's handleSubscribeResult, which
 * stores the chosen product in pageKey, checks connectivity and store support, and then starts a
 * BillingManager purchase. The result comes back through finishSubscription, which can move the
 * user on to MainActivity. pageKey survives recreation through the saved-state bundle, and both
 * timers are cancelled when the screen finishes or is destroyed.
 */
package smart.tv.remote.control.roku.activity

import smart.tv.remote.control.roku.R
import app.adapter.ImageResAdapter
import ads2.AdsBootstrap
import app.analytics.Analytics
import app.analytics.AppContextHolder
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.ProgressDialog
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.remote.base.BaseRemoteActivity
import app.billing2.BillingManager
import app.binding.MainScreenBinding2
import com.gyf.immersionbar.ImmersionBar
import androidx.appcompat.app.AlertDialog.Builder as AppDialogBuilder
import app.util2.DimensionUtils as ViewUtils
import app.billing.ConnectionChecker
import app.billing.IapServerLog
import app.language.MultiLanguageUtil
import app.logging.Logger2
import app.ui2.AnimatorLoopRunnable
import app.ui2.CarouselAutoScrollRunnable
import app.ui2.LinkClickableSpan
import subscribe.NewUserGuidePopup
import subscribe.Page2CardClickLambda
import app.ui2.Page2ClickLambda
import app.ui2.Page2ContinueLambda
import app.ui2.Page2ViewClickHandler
import app.ui2.PurchaseResultListener
import app.ui2.SubscribeNewUserPage2LinkSpan
import app.ui2.SubscribeNewUserPageChangeListener
import app.ui2.SubscribePage2LinkSpan
import app.ui2.SubscribePage2MessageHandler
import text.Strings
import util.ActivityGuard
import app.util2.CoroutineExtensions as Coroutines
import app.util2.StoreLauncher
import app.util2.SubscriptionGate
import app.util2.setClickAction as setOnViewClick

class SubscribeNewUserTestBPage2Activity : BaseRemoteActivity<ViewBinding>() {
    companion object {
        /**
         * Intent extra key that readPageKeyExtra looks up; its value is the base of every
         * buildPageTarget result.
         */
        val pageKeyExtra: String = Strings.text("", "")

        /**
         * Runs the purchase flow for one product. It stops with an alert dialog when the device is
         * offline or the store path is unavailable, and otherwise hands the purchase to
         * BillingManager with a PurchaseResultListener bound to this activity and sku.
         */
        fun handleSubscribeResult(
            activity: SubscribeNewUserTestBPage2Activity,
            sku: String
        ) {
            // Set first so that buildTrackingName, buildPageTarget and later finishSubscription
            // calls all see the product being bought.
            activity.pageKey = sku
            // Two analytics events are sent before any check, so an attempt is counted even when
            // it fails early.
            Analytics.logEvent(
                activity,
                Strings.text("", ""),
                activity.buildTrackingName(activity.pageKey, success = true)
            )
            Analytics.logEvent(
                activity,
                Strings.text("", ""),
                activity.buildPageTarget(activity.pageKey)
            )
            Logger2.log(
                Strings.text("", "") +
                        activity.buildPageTarget(activity.pageKey) +
                        Strings.text("", "")
            )
            // Offline case: logs through the activity's logEvent, shows the msg_4 dialog and
            // returns without calling BillingManager.
            if (!ConnectionChecker.isConnected(activity)) {
                val eventKey = activity.buildPageTarget(activity.pageKey) +
                        Strings.text("", "")
                val logMsg = Strings.text("", "") +
                        activity.buildPageTarget(activity.pageKey) +
                        Strings.text("", "")
                activity.logEvent(Strings.text("", ""), eventKey, logMsg)
                // Showing the dialog is wrapped so that an exception (for example one thrown while
                // the activity is going away) is printed rather than crashing the flow.
                try {
                    val builder = AppDialogBuilder(activity)
                    builder.setMessage(R.string.subscribe_page2_msg_4)
                    builder.setPositiveButton(R.string.ok, null)
                    builder.create().show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            // The purchase can only go ahead when both the store check and
            // ConnectionChecker.isFeatureSupported are true; if either is false, the msg_2 dialog
            // is shown instead.
            val installed = StoreLauncher.isStoreInstalled(activity) &&
                    ConnectionChecker.isFeatureSupported
            Logger2.log(
                Strings.text("", "") +
                        activity.buildPageTarget(activity.pageKey) +
                        Strings.text("", "")
            )
            if (!installed) {
                val eventKey = activity.buildPageTarget(activity.pageKey) +
                        Strings.text("", "")
                val logMsg = Strings.text("", "") +
                        activity.buildPageTarget(activity.pageKey) +
                        Strings.text("", "")
                activity.logEvent(Strings.text("", ""), eventKey, logMsg)
                try {
                    val builder = AppDialogBuilder(activity)
                    builder.setMessage(R.string.subscribe_page2_msg_2)
                    builder.setPositiveButton(R.string.ok, null)
                    builder.create().show()
                    Logger2.log(Strings.text("", ""))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            Logger2.log(
                Strings.text("", "") +
                        activity.buildPageTarget(activity.pageKey) +
                        Strings.text("", "")
            )
            // Only reached after both checks pass. PurchaseResultListener receives the activity
            // and sku, so the result can be matched back to this product.
            BillingManager.getInstance()
            BillingManager.makePurchase(
                activity,
                sku,
                PurchaseResultListener(activity, sku)
            )
        }

        /**
         * Despite its name, this returns true only when the current app language code equals one
         * of four strings from Strings.text; it performs no subscription lookup.
         */
        fun hasActiveSubscription(): Boolean {
            val lang = MultiLanguageUtil.getCurrentLanguage(AppContextHolder.get()).code
            return lang == Strings.text("", "") ||
                    lang == Strings.text("", "") ||
                    lang == Strings.text("", "") ||
                    lang == Strings.text("", "")
        }
    }

    /**
     * Created on first use and bound to the main looper. It runs the looping icon animation, and
     * finish removes that task from it.
     */
    val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * One shared adapter instance. setupViews fills it with pageIconIds before attaching it to the
     * pager.
     */
    val pagerAdapter by lazy { ImageResAdapter() }
    /**
     * Product key of the current purchase attempt. It is empty until handleSubscribeResult sets it
     * or onCreate restores it from saved state.
     */
    var pageKey: String = ""
    /**
     * Assigned inside the try block in setupViews, so it stays uninitialized if the animation
     * setup throws before that point.
     */
    lateinit var animatorTask: AnimatorLoopRunnable
    /**
     * Posted once with a 3000 ms delay in setupViews and removed in onDestroy.
     */
    lateinit var autoAdvanceTask: CarouselAutoScrollRunnable
    lateinit var autoHandler: Handler
    var progressDialog: ProgressDialog? = null
    var sessionFlag: Boolean = false
    /**
     * Main-thread handler whose incoming messages are processed by SubscribePage2MessageHandler
     * for this activity.
     */
    val callbackHandler: Handler by lazy {
        Handler(Looper.getMainLooper(), SubscribePage2MessageHandler(this))
    }
    /**
     * Four carousel drawables. Their order is the page order shown in the pager.
     */
    val pageIconIds: List<Int> by lazy {
        listOf(
            R.drawable.ic_subscribe_page2_1,
            R.drawable.ic_subscribe_page2_2,
            R.drawable.ic_subscribe_page2_3,
            R.drawable.ic_subscribe_page2_4
        )
    }

    override fun isLanguageActivity(): Boolean = true

    /**
     * Inflates activity_main_screen and looks up each required child in turn. Any missing view
     * ends the run block early, and the method then throws with that view's resource name; when
     * every view is found, it returns a MainScreenBinding2.
     */
    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_main_screen, null, false)
        // Holds the id of the view being looked up, reported if it is missing
        var id = R.id.title_text
        // Each lookup is preceded by an update to id, so on an early return id names the view that
        // failed; for example, if card_c is absent, the exception names card_c rather than an
        // earlier view.
        run {
            val titleText =
                ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.subtitle_text
            val subtitleText =
                ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.footer_text
            val footerText =
                ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.section_a
            val sectionA = ViewBindings.findChildViewById<View>(root, id) ?: return@run
            id = R.id.section_b
            val sectionB = ViewBindings.findChildViewById<View>(root, id) ?: return@run
            id = R.id.top_divider
            val topDivider = ViewBindings.findChildViewById<View>(root, id) ?: return@run
            id = R.id.bottom_divider
            val bottomDivider = ViewBindings.findChildViewById<View>(root, id) ?: return@run
            id = R.id.card_a_layout
            // Some lookups keep no reference. They only make sure the view exists, and the layout
            // fails the same way if it does not.
            ViewBindings.findChildViewById<ConstraintLayout>(root, id) ?: return@run
            id = R.id.card_a_content
            ViewBindings.findChildViewById<ConstraintLayout>(root, id) ?: return@run
            id = R.id.card_a
            val cardA = ViewBindings.findChildViewById<CardView>(root, id) ?: return@run
            id = R.id.card_title
            val cardTitle =
                ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.card_a_label
            ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.card_c_layout
            ViewBindings.findChildViewById<ConstraintLayout>(root, id) ?: return@run
            id = R.id.card_c
            val cardC = ViewBindings.findChildViewById<CardView>(root, id) ?: return@run
            id = R.id.price_text
            val priceText =
                ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.card_c_label
            ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.content_layout
            ViewBindings.findChildViewById<ConstraintLayout>(root, id) ?: return@run
            id = R.id.overlay_view
            val overlayView = ViewBindings.findChildViewById<View>(root, id) ?: return@run
            id = R.id.pager
            val pager = ViewBindings.findChildViewById<ViewPager2>(root, id) ?: return@run
            id = R.id.pager_label
            ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.pager_icon
            val pagerIcon = ViewBindings.findChildViewById<ImageView>(root, id) ?: return@run
            id = R.id.caption_text
            val captionText =
                ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.review_text
            val reviewText =
                ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.rating_text
            val ratingText =
                ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.detail_text
            val detailText =
                ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.card_body
            val cardBody =
                ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.share_icon
            val shareIcon = ViewBindings.findChildViewById<ImageView>(root, id) ?: return@run
            id = R.id.card_b_layout
            ViewBindings.findChildViewById<ConstraintLayout>(root, id) ?: return@run
            id = R.id.card_b
            val cardB = ViewBindings.findChildViewById<CardView>(root, id) ?: return@run
            id = R.id.share_text
            val shareText =
                ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.card_b_label
            ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            // Views are passed positionally, so this order must match the MainScreenBinding2
            // constructor exactly.
            return MainScreenBinding2(
                root as ConstraintLayout,
                titleText,
                subtitleText,
                footerText,
                sectionA,
                sectionB,
                topDivider,
                bottomDivider,
                cardA,
                cardTitle,
                cardC,
                priceText,
                overlayView,
                pager,
                pagerIcon,
                captionText,
                reviewText,
                ratingText,
                detailText,
                cardBody,
                shareIcon,
                cardB,
                shareText
            )
        }
        // Only reached when some lookup returned null; getResourceName converts the failing id
        // into a readable name for the exception.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException(Strings.text("", "") + resourceName)
    }

    /**
     * Restores pageKey on recreation, starts the guide popup in the background and logs the page
     * open with the intent's page key.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only runs on recreation; on a first launch pageKey keeps its empty default.
        if (savedInstanceState != null) {
            pageKey = savedInstanceState.getString(Strings.text("", ""), "")
        }
        // Runs inside lifecycleScope, so the popup work is cancelled along with the activity's
        // lifecycle.
        Coroutines.launchOnIo(lifecycleScope) {
            NewUserGuidePopup(savedInstanceState, this).start()
        }
        Analytics.logEvent(this, Strings.text("", ""), readPageKeyExtra())
        // overrideActivityTransition exists only from API 34. The first argument 0 matches the
        // open-transition type, so this sets the enter animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                0,
                R.anim.anim_screen_right_enter,
                R.anim.anim_screen_fade_in
            )
        }
    }

    /**
     * Sets up the carousel, click targets, text sizing, visibility, the icon animation and the
     * linked footer text. It depends on the binding produced by createBinding being a
     * MainScreenBinding2.
     */
    override fun setupViews() {
        super.setupViews()
        val adapter = pagerAdapter
        adapter.setList(pageIconIds)
        // The cast is nullable and the next few uses are null-safe, but the binding!! further down
        // throws if the binding is not a MainScreenBinding2.
        val binding = this.binding as MainScreenBinding2?
        binding?.pager?.adapter = adapter
        // Despite its name, this list holds the four views themselves (possibly null), which the
        // page-change listener receives to react to page changes.
        val dividerIds = listOf(
            binding?.topDivider,
            binding?.bottomDivider,
            binding?.sectionA,
            binding?.sectionB
        )
        // The first carousel advance fires 3 seconds after setup; CarouselAutoScrollRunnable
        // receives the activity so that it can act on it.
        autoHandler = Handler(Looper.getMainLooper())
        autoAdvanceTask = CarouselAutoScrollRunnable(this)
        autoHandler.postDelayed(autoAdvanceTask, 3000L)
        binding?.pager?.registerOnPageChangeCallback(
            SubscribeNewUserPageChangeListener(
                this,
                dividerIds
            )
        )
        // Sizes the overlay to the status bar height so content below it clears the bar; this is
        // skipped when the view has no layout params yet.
        val params = binding!!.overlayView.layoutParams
        if (params != null) {
            params.height = ImmersionBar.getStatusBarHeight(this)
            binding.overlayView.layoutParams = params
        }
        // Each of the four tap targets gets its own handler object built around this activity.
        binding.pagerIcon.setOnViewClick(Page2ContinueLambda(this))
        binding.cardC.setOnViewClick(Page2ViewClickHandler(this))
        binding.cardB.setOnViewClick(Page2ClickLambda(this))
        binding.cardA.setOnViewClick(Page2CardClickLambda(this))
        // These four text views can shrink their text on small screens.
        adjustTextPadding(binding.captionText)
        adjustTextPadding(binding.priceText)
        adjustTextPadding(binding.ratingText)
        adjustTextPadding(binding.reviewText)
        // titleText is shown only when ConnectionChecker reports a product tier.
        val subscribed = ConnectionChecker.hasProductTier()
        binding.titleText.visibility = if (subscribed) View.VISIBLE else View.GONE
        try {
            val rtl = MultiLanguageUtil.isRtlLanguage(AppContextHolder.get())
            // Start and end values flip with layout direction. With a 24 px status bar,
            // left-to-right animates from -100 to 24, and right-to-left from 100 to -24.
            val startX = if (rtl) 100 else -100
            val statusBarHeight = ViewUtils.getStatusBarHeight(this)
            val endY = if (rtl) -statusBarHeight else statusBarHeight
            // A negative scale mirrors the icon vertically in right-to-left layouts, while both
            // directions double its size.
            binding.shareIcon.scaleY = if (rtl) -2f else 2f
            // The animated property name comes from Strings.text. Each run lasts 1.5 s and speeds
            // up as it goes.
            val rotationAnim = ObjectAnimator.ofFloat(
                binding.shareIcon,
                Strings.text("", ""),
                startX.toFloat(),
                endY.toFloat()
            ).apply {
                duration = 1500L
                interpolator = AccelerateInterpolator()
            }
            val animatorSet = AnimatorSet()
            animatorSet.play(rotationAnim)
            // AnimatorLoopRunnable receives the set and the activity; it is posted once here and
            // removed in finish.
            animatorTask = AnimatorLoopRunnable(animatorSet, this)
            mainHandler.post(animatorTask)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // detailText and subtitleText are mutually exclusive: exactly one of them is visible,
        // depending on hasActiveSubscription.
        binding.detailText.visibility = if (hasActiveSubscription()) View.VISIBLE else View.GONE
        binding.subtitleText.visibility =
            if (hasActiveSubscription()) View.GONE else View.VISIBLE
        binding.footerText.text = ConnectionChecker.getProductInfo()
        binding.cardBody.text = ConnectionChecker.getLocalizedPrice()
        binding.cardTitle.text = ConnectionChecker.getDisplayPrice()
        val tierCode = ConnectionChecker.getTierCode().toString()
        val priceInfo = ConnectionChecker.getProductInfo()
        // The headline is filled with the tier code and product info, and the badge string goes on
        // a second line.
        val headline = getString(R.string.subscribe_page1_headline, tierCode, priceInfo)
        val freeBadge = getString(R.string.subscribe_page5_label)
        binding.titleText.text = "$headline\n$freeBadge"

        binding.cardA.background = ContextCompat.getDrawable(this, R.drawable.bg_subscribe_new_user_popup)
        binding.cardC.background = ContextCompat.getDrawable(this, R.drawable.bg_subscribe_new_user_popup2)
        binding.cardB.background = ContextCompat.getDrawable(this, R.drawable.bg_subscribe_new_user_popup2)

        val processKey = getString(R.string.subscribe_page4_option1_subtitle2)
        val companyName = getString(R.string.subscribe_page4_option2_title1)
        val troubleKey = getString(R.string.subscribe_page5_icon3)
        val separator = Strings.text("", "")
        // Three strings are joined by the same separator, and each string becomes its own
        // clickable range.
        val fullText = SpannableString(
            "$processKey$separator$companyName$separator$troubleKey"
        )
        // Offsets are taken from string lengths in join order. For example, with lengths 5 and 7
        // and a separator of length 3, the ranges are 0–5, 8–15, and 18 up to 18 plus the third
        // string's length.
        val startProcess = 0
        val endProcess = processKey.length
        val startCompany = endProcess + separator.length
        val endCompany = startCompany + companyName.length
        val startTrouble = endCompany + separator.length
        val endTrouble = startTrouble + troubleKey.length

        fullText.setSpan(
            LinkClickableSpan(this),
            startProcess,
            endProcess,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        fullText.setSpan(
            SubscribePage2LinkSpan(this),
            startCompany,
            endCompany,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        fullText.setSpan(
            SubscribeNewUserPage2LinkSpan(this),
            startTrouble,
            endTrouble,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.shareText.text = fullText
        // A transparent highlight stops a colored box from flashing behind a link when it is
        // pressed.
        binding.shareText.setHighlightColor(
            ContextCompat.getColor(
                this,
                android.R.color.transparent
            )
        )
        // LinkMovementMethod is what delivers taps on the text to clickable spans; without it the
        // three links do not respond.
        binding.shareText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * The back key does not just close this screen; it goes through navigateToMain and reports the
     * event as handled.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            navigateToMain()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Saves pageKey under the same key that onCreate reads it back from.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(Strings.text("", ""), pageKey)
    }

    /**
     * Stops the icon animation loop and sets the closing transition after the base finish call.
     */
    override fun finish() {
        super.finish()
        // The try also catches the exception thrown when animatorTask was never assigned.
        try {
            mainHandler.removeCallbacks(animatorTask)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Uses the API 34 close-transition call where it is available, and the deprecated
        // pending-transition call on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_CLOSE,
                R.anim.anim_screen_fade_in,
                R.anim.anim_screen_right_exit
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(
                R.anim.anim_screen_fade_in,
                R.anim.anim_screen_right_exit
            )
        }
    }

    /**
     * Removes the pending auto-advance so the carousel does not keep scrolling after the activity
     * is gone.
     */
    public override fun onDestroy() {
        super.onDestroy()
        autoHandler.removeCallbacks(autoAdvanceTask)
    }

    /**
     * Does nothing unless ActivityGuard accepts the activity. Otherwise it logs, opens
     * MainActivity with the fromSubscribe and clearTop flags, and closes this screen.
     */
    fun navigateToMain() {
        if (ActivityGuard.isActivityValid(this)) {
            Analytics.logEvent(this, Strings.text("", ""), Strings.text("", ""))
            MainActivity.start(
                this,
                fromSubscribe = true,
                clearTop = true
            )
            finish()
        }
    }

    /**
     * Only on small screens, as decided by SubscriptionGate: turns on uniform auto-size so the
     * text can shrink to fit, from 1 up to the margin_x6 dimension, in steps of 1.
     */
    fun adjustTextPadding(textView: AppCompatTextView) {
        if (SubscriptionGate.isSmallScreen()) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                textView,
                1,
                resources.getDimensionPixelSize(R.dimen.margin_x6),
                1,
                1
            )
        }
    }

    /**
     * Builds an analytics name from a prefix chosen by productKey and a suffix chosen by success.
     */
    fun buildTrackingName(productKey: String, success: Boolean): String {
        val pageNumber = if (success) {
            Strings.text("", "")
        } else {
            Strings.text("", "")
        }
        // Three known product keys each get their own prefix, and any other key, including an
        // empty one, falls to the default prefix.
        return when (productKey) {
            Strings.text("", "") -> Strings.text("", "") + pageNumber
            Strings.text("", "") -> Strings.text("", "") + pageNumber
            Strings.text("", "") -> Strings.text("", "") + pageNumber
            else -> Strings.text("", "") + pageNumber
        }
    }

    /**
     * Shows the msg_13 alert with an OK button. Any exception from showing it is printed and
     * ignored.
     */
    fun showErrorDialog() {
        try {
            val builder = AppDialogBuilder(this)
            builder.setMessage(R.string.subscribe_page2_msg_13)
            builder.setPositiveButton(R.string.ok, null)
            builder.create().show()
            Logger2.log(Strings.text("", ""))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles the end of a purchase. The purchase list arrives in the errorMessage parameter, and
     * isFreeUser selects whether the failure is reported.
     */
    fun finishSubscription(
        endEvent: String,
        errorMessage: List<com.android.billingclient.api.Purchase>?,
        isFreeUser: Boolean
    ) {
        try {
            Logger2.log(Strings.text("", "") + endEvent)
            // All of the follow-up work (ad setup, reporting, state update and navigation) happens
            // only when ConnectionChecker.isRestricted() is true; otherwise the method only logs.
            if (ConnectionChecker.isRestricted()) {
                AdsBootstrap.initializeAll(this)
                Logger2.log(Strings.text("", "") + endEvent)
                // Only in this case are a failure-tagged tracking name and an IAP server log sent,
                // both keyed by the current pageKey.
                if (isFreeUser) {
                    Analytics.logEvent(
                        AppContextHolder.get(),
                        Strings.text("", ""),
                        buildTrackingName(pageKey, success = false)
                    )
                    IapServerLog.launchLogging(this, pageKey, errorMessage)
                }
                // Flags the new support state before leaving the screen.
                ConnectionChecker.supportState.postValue(true)
                navigateToMain()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.log(
                Strings.text("", "") +
                        endEvent +
                        Strings.text("", "") +
                        e.message
            )
        }
    }

    /**
     * Returns the intent's page-key extra, or an empty string when the extra is absent or its
     * value is null.
     */
    fun readPageKeyExtra(): String {
        return if (intent?.hasExtra(pageKeyExtra) == true) {
            intent.getStringExtra(pageKeyExtra) ?: ""
        } else {
            ""
        }
    }

    /**
     * Always sends the analytics event, but writes the log line only for a non-empty message.
     * Failures are printed rather than thrown.
     */
    fun logEvent(category: String, action: String, message: String) {
        try {
            Analytics.logEvent(AppContextHolder.get(), category, action)
            if (message.isNotEmpty()) {
                Logger2.log(message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Appends a product-specific suffix to the intent's page key for the three known products; any
     * other key returns the page key unchanged.
     */
    fun buildPageTarget(productKey: String): String {
        return when (productKey) {
            Strings.text("", "") -> readPageKeyExtra() + Strings.text("", "")
            Strings.text("", "") -> readPageKeyExtra() + Strings.text("", "")
            Strings.text("", "") -> readPageKeyExtra() + Strings.text("", "")
            else -> readPageKeyExtra()
        }
    }
}
