/*
 * Runs a subscription offer screen: it binds a prebuilt layout, fills in product and price text
 * from ConnectionChecker, animates an arrow and three stars, and turns a combined legal line into
 * three clickable spans. Purchases start in the companion's handleResult, which stores the chosen
 * option in savedInput, checks network and store/billing readiness, and hands off to
 * BillingManager with a PurchaseFlowListener. handleSubscribe finishes a purchase by turning on
 * support state and calling navigateOnExit(true). Back presses call navigateOnExit(false). Both
 * exits route onward only when the launch extra matches the onboarding source. savedInput survives
 * recreation through the saved-instance bundle.
 */
package smart.tv.remote.control.roku.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.ProgressDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import ads2.AdsBootstrap
import app.remote.base.BaseRemoteActivity
import app.billing.ConnectionChecker
import app.billing.IapServerLog
import androidx.viewbinding.ViewBinding as ScreenBinding
import app.connect.ConnectManager
import app.strings.AppConstants
import app.coroutines.ActivityCoroutine
import app.binding.CardItemBinding
import androidx.appcompat.app.AlertDialog.Builder as ThemedDialogBuilder
import app.language.MultiLanguageUtil
import app.logging.Logger2 as Analytics2
import app.billing2.BillingManager
import androidx.core.content.ContextCompat as ResourceCompat
import screen.ScreenUtils
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.cast.CastManager
import text.Strings
import app.ui2.AnimatorEndListener
import app.ui2.AnimatorRepeatRunnable
import app.ui2.Page1ContinueLambda
import app.ui2.PolicyLinkSpan
import app.ui2.PurchaseFlowListener
import app.ui2.SendNewUserGuideEventCoroutine2
import app.ui2.SubscribeNewUserPage1Action
import app.ui2.SubscribeNewUserPage1Click
import app.ui2.SubscribePage1ClickHandler
import app.ui2.SubscribePage1MessageHandler
import subscribe.SubscribeTestALinkSpan
import app.ui2.SubscribeTestBLinkSpan
import textsize.TextAutoSize
import app.analytics.Analytics
import app.analytics.AppContextHolder
import util.ActivityGuard as ActivityChecks
import app.util2.ViewUtils as ClickUtils
import app.util2.CoroutineExtensions
import app.util2.StoreLauncher
import app.util2.SubscriptionGate
import app.core.DeviceManager as ViewFinder

@Suppress("unused")
class SubscribeNewUserTestBPage1Activity : BaseRemoteActivity<ScreenBinding>() {

    /**
     * Assigned only in setupViews, and only when the arrow view exists and no exception is thrown
     * first. finish reads it inside a try block because of this.
     */
    lateinit var animatorRunnable: AnimatorRepeatRunnable

    var progressDialog: ProgressDialog? = null

    /**
     * Created lazily on the main looper. It runs the arrow animation runnable, and finish removes
     * that runnable from it.
     */
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Lazily built main-looper handler whose messages go to SubscribePage1MessageHandler with this
     * activity.
     */
    val callbackHandler: Handler by lazy {
        Handler(Looper.getMainLooper(), SubscribePage1MessageHandler(this))
    }

    /**
     * The option last passed to handleResult. It is written to the saved-instance bundle and read
     * back in onCreate, so the logging in handleSubscribe still has it after recreation.
     */
    var savedInput = ""

    /**
     * Inflates the layout without a parent and checks every required child before building
     * CardItemBinding. Any absent view stops creation with an exception instead of yielding a
     * partial binding.
     */
    override fun createBinding(): ScreenBinding {

        val rootView = layoutInflater.inflate(R.layout.activity_subscribe_3, null, false)

        // Fails on the first required child view that the layout lacks
        fun missing(id: Int): Nothing {
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException(Strings.decode("", "") + resourceName)
        }

        // Lookups whose results are discarded only assert that the view is present; they are not
        // passed to the binding.
        ViewFinder.findChildViewById(rootView, 2131362038) as ConstraintLayout? ?: missing(2131362038)
        ViewFinder.findChildViewById(rootView, 2131363016) as Space? ?: missing(2131363016)
        val star1 = ViewFinder.findChildViewById(rootView, 2131363165) as AppCompatImageView? ?: missing(2131363165)
        val star2 = ViewFinder.findChildViewById(rootView, 2131363166) as AppCompatImageView? ?: missing(2131363166)
        val star3 = ViewFinder.findChildViewById(rootView, 2131363167) as AppCompatImageView? ?: missing(2131363167)
        val divider1 = ViewFinder.findChildViewById(rootView, 2131363183) ?: missing(2131363183)
        val image1 = ViewFinder.findChildViewById(rootView, 2131363195) as ImageView? ?: missing(2131363195)
        ViewFinder.findChildViewById(rootView, 2131363196) as ImageView? ?: missing(2131363196)
        ViewFinder.findChildViewById(rootView, 2131363198) as NestedScrollView? ?: missing(2131363198)
        val text1 = ViewFinder.findChildViewById(rootView, 2131363205) as AppCompatTextView? ?: missing(2131363205)
        val text2 = ViewFinder.findChildViewById(rootView, 2131363206) as AppCompatTextView? ?: missing(2131363206)
        val text3 = ViewFinder.findChildViewById(rootView, 2131363207) as AppCompatTextView? ?: missing(2131363207)
        val text4 = ViewFinder.findChildViewById(rootView, 2131363208) as AppCompatTextView? ?: missing(2131363208)
        val text5 = ViewFinder.findChildViewById(rootView, 2131363210) as AppCompatTextView? ?: missing(2131363210)
        val text6 = ViewFinder.findChildViewById(rootView, 2131363211) as AppCompatTextView? ?: missing(2131363211)
        val divider2 = ViewFinder.findChildViewById(rootView, 2131363216) ?: missing(2131363216)
        val text7 = ViewFinder.findChildViewById(rootView, 2131363221) as AppCompatTextView? ?: missing(2131363221)
        ViewFinder.findChildViewById(rootView, 2131363223) as AppCompatTextView? ?: missing(2131363223)
        val divider3 = ViewFinder.findChildViewById(rootView, 2131363226) ?: missing(2131363226)
        val text8 = ViewFinder.findChildViewById(rootView, 2131363228) as AppCompatTextView? ?: missing(2131363228)
        ViewFinder.findChildViewById(rootView, 2131363230) as AppCompatTextView? ?: missing(2131363230)
        val text9 = ViewFinder.findChildViewById(rootView, 2131363231) as AppCompatTextView? ?: missing(2131363231)
        ViewFinder.findChildViewById(rootView, 2131363238) as AppCompatTextView? ?: missing(2131363238)
        val image2 = ViewFinder.findChildViewById(rootView, 2131363239) as ImageView? ?: missing(2131363239)
        ViewFinder.findChildViewById(rootView, 2131363240) as ConstraintLayout? ?: missing(2131363240)
        val card = ViewFinder.findChildViewById(rootView, 2131363241) as CardView? ?: missing(2131363241)
        val text10 = ViewFinder.findChildViewById(rootView, 2131363242) as AppCompatTextView? ?: missing(2131363242)
        ViewFinder.findChildViewById(rootView, 2131363243) as AppCompatTextView? ?: missing(2131363243)
        val divider4 = ViewFinder.findChildViewById(rootView, 2131363488) ?: missing(2131363488)
        val divider5 = ViewFinder.findChildViewById(rootView, 2131363498) ?: missing(2131363498)

        // Argument order must match the CardItemBinding constructor. The root is cast to
        // ConstraintLayout, so a different root type fails here.
        val cardItemBinding = CardItemBinding(
            rootView as ConstraintLayout, star1,
            star2, star3, divider1, image1, text1,
            text2, text3, text4, text5, text6,
            divider2, text7, divider3, text8, text9,
            image2, card, text10, divider4, divider5
        )
        Strings.decode("", "")
        return cardItemBinding
    }

    override fun setupViews() {

        // The base setup runs only when isFlagExtraSet() returns true; the rest of the method runs
        // either way.
        if (isFlagExtraSet()) {
            super.setupViews()
        }

        val screen = binding as CardItemBinding
        // Four views get separate click handlers, each built with this activity.
        ClickUtils.setOnClick(screen.thumbnail, SubscribeNewUserPage1Click(this))
        ClickUtils.setOnClick(screen.cardView, SubscribePage1ClickHandler(this))
        ClickUtils.setOnClick(screen.separatorView, SubscribeNewUserPage1Action(this))
        ClickUtils.setOnClick(screen.overlay, Page1ContinueLambda(this))

        // Sizes labelText to the status bar height so the content below it clears the bar. This is
        // skipped when the view has no layout params yet.
        var params = screen.labelText.layoutParams
        if (params != null) {
            params.height = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)
            screen.labelText.layoutParams = params
        }

        // Each call changes only small-screen devices, as adjustTextSize decides.
        adjustTextSize(screen.priceText)
        adjustTextSize(screen.authorText)
        adjustTextSize(screen.dateText)
        adjustTextSize(screen.countText)

        // ratingText and infoText are shown together or hidden together, based on whether a
        // product tier exists.
        val type = ConnectionChecker.hasProductTier()
        screen.ratingText.visibility = if (type) View.VISIBLE else View.GONE
        screen.infoText.visibility = if (type) View.VISIBLE else View.GONE

        // Direction depends on layout language. In RTL the arrow runs from 100 to minus the screen
        // width with scaleY -2. Otherwise it runs from -100 to plus the screen width with scaleY
        // 2. Any failure is only printed, which leaves animatorRunnable unassigned.
        try {
            val isRtl = MultiLanguageUtil.isRtlLanguage(AppContextHolder.get())
            val startX: Number = if (isRtl) 100 else -100f
            val endX = if (isRtl) -ScreenUtils.screenWidth(this) else ScreenUtils.screenWidth(this)
            (binding as CardItemBinding?)?.arrowImage?.scaleY = if (isRtl) -2f else 2f
            (binding as CardItemBinding?)?.arrowImage?.let { arrow ->
                val slideX = ObjectAnimator.ofFloat(arrow, Strings.decode("", ""), startX.toFloat(), endX.toFloat())
                // A 1500 ms run with an accelerating interpolator, wrapped in a set that the
                // runnable receives together with this activity.
                slideX.duration = 1500
                slideX.interpolator = AccelerateInterpolator()
                val animatorSet = AnimatorSet()
                animatorSet.play(slideX)
                animatorRunnable = AnimatorRepeatRunnable(animatorSet, this)
                handler.post(animatorRunnable)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Each star scales 1 → 0.5 → 1 on both axes over 2000 ms. Starts are staggered by index ×
        // 300 ms, so they begin at 0, 300 and 600 ms. Each set gets an AnimatorEndListener bound
        // to its view and set.
        val stars = listOf(screen.playIcon, screen.bottomLayout, screen.shimmer4)
        try {
            stars.forEachIndexed { index, star ->
                val item = star as View
                val scaleX = ObjectAnimator.ofFloat(item, Strings.decode("", ""), 1f, 0.5f, 1f)
                val scaleY = ObjectAnimator.ofFloat(item, Strings.decode("", ""), 1f, 0.5f, 1f)
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(scaleX, scaleY)
                animatorSet.duration = 2000
                animatorSet.addListener(AnimatorEndListener(item, animatorSet))
                item.postDelayed({ animatorSet.start() }, index * 300L)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Product name and both price texts come straight from ConnectionChecker. ratingText
        // formats the tier code into R.string.inapp_wsp.
        val productInfo = ConnectionChecker.getProductInfo()
        screen.productText.text = productInfo
        screen.localizedPriceText.text = ConnectionChecker.getLocalizedPrice()
        screen.displayPriceText.text = ConnectionChecker.getDisplayPrice()
        val tierCode = ConnectionChecker.getTierCode().toString()
        screen.ratingText.text = getString(R.string.inapp_wsp, tierCode)
        screen.infoText.text = getString(R.string.inapp_2, ConnectionChecker.getProductInfo())
        screen.cardView.background = ResourceCompat.getDrawable(this, R.drawable.button_wise)

        // Joins three texts with a separator and gives each its own click span. Offsets are
        // cumulative. With lengths 5, 8 and 7 and a separator of length s, the spans cover [0,5),
        // [5+s,13+s) and [13+2s,20+2s).
        val tryText = getString(R.string.try_1)
        val subtitleText = getString(R.string.subt_1)
        val privacyText = getString(R.string.privacy_1)

        val space = Strings.decode("", "")
        val combinedText = SpannableString(tryText + space + subtitleText + space + privacyText)
        val tryTextLength = tryText.length
        val subtitleTextLength = subtitleText.length
        val privacyTextLength = privacyText.length
        val spaceLength = space.length

        // EXCLUSIVE_EXCLUSIVE keeps a span from growing if text is inserted at its edges.
        combinedText.setSpan(SubscribeTestALinkSpan(this@SubscribeNewUserTestBPage1Activity), 0, tryTextLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val subtitleStart = tryTextLength + spaceLength
        val subtitleEnd = subtitleTextLength + subtitleStart
        combinedText.setSpan(SubscribeTestBLinkSpan(this@SubscribeNewUserTestBPage1Activity), subtitleStart, subtitleEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val privacyStart = subtitleEnd + spaceLength
        combinedText.setSpan(PolicyLinkSpan(this@SubscribeNewUserTestBPage1Activity), privacyStart, privacyTextLength + privacyStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        screen.privacyText.text = combinedText
        // A transparent highlight hides the tap flash on links. LinkMovementMethod is what routes
        // taps to the spans.
        screen.privacyText.highlightColor = ResourceCompat.getColor(this, android.R.color.transparent)
        screen.privacyText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the option chosen before recreation. It falls back to an empty string when the
        // key is absent.
        savedInstanceState?.let {
            savedInput = it.getString(Strings.decode("", ""), "")
        }

        // Launched in the activity's coroutine scope with the saved state, so the coroutine can
        // tell a fresh start from a restore.
        CoroutineExtensions.launchSafely(
            ActivityCoroutine.scopeOf(this),
            SendNewUserGuideEventCoroutine2(savedInstanceState, this, null)
        )

        Analytics.logEvent(this, Strings.decode("", ""), getInputExtra())
        // On API 34 and above the open animation slides in from the bottom while the previous
        // screen holds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                OVERRIDE_TRANSITION_OPEN,
                R.anim.slide_in_from_bottom,
                R.anim.hold
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(Strings.decode("", ""), savedInput)
    }

    /**
     * Stops the arrow runnable after finishing. The try covers a never-assigned animatorRunnable.
     * The close transition mirrors the open one. Below API 34 the deprecated
     * overridePendingTransition is used, which must follow finish.
     */
    override fun finish() {
        super.finish()
        try {
            handler.removeCallbacks(animatorRunnable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                OVERRIDE_TRANSITION_CLOSE,
                R.anim.hold,
                R.anim.slide_out_to_bottom
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.hold, R.anim.slide_out_to_bottom)
        }
    }

    override fun onResume() {
        super.onResume()
        ConnectionChecker.logAppVersion(this, Strings.decode("", ""))
    }

    /**
     * True only when the launch extra equals the onboarding constant. This gates navigation and
     * some analytics.
     */
    fun isExpectedSource() = getInputExtra() == AppConstants.ONBOARDING.value

    /**
     * Returns an empty string when there is no intent, no extra, or a null extra, so callers never
     * see null.
     */
    fun getInputExtra(): String {
        return if (intent != null && intent.hasExtra(EXTRA_INPUT)) {
            intent.getStringExtra(EXTRA_INPUT) ?: ""
        } else {
            ""
        }
    }

    /**
     * Acts only when ConnectionChecker.isRestricted() returns true. In that case it initializes
     * ads, sets supportState to true, and starts server logging for purchaseList when
     * subscriptionAvailable is true. It then continues navigation. Exceptions are logged with the
     * order ID and message rather than rethrown.
     */
    fun handleSubscribe(orderId: String, purchaseList: List<com.android.billingclient.api.Purchase>?, subscriptionAvailable: Boolean) {
        try {
            Analytics2.log(Strings.decode("", "") + orderId)
            if (ConnectionChecker.isRestricted()) {
                AdsBootstrap.initializeAll(this)
                Analytics2.log(Strings.decode("", "") + orderId)
                // The onboarding event is logged only when the source matches and a subscription
                // is available. Its title is built with isSubscribed false.
                if (isExpectedSource() && subscriptionAvailable) Analytics.logEvent(
                    AppContextHolder.get(),
                    Strings.decode("", ""),
                    buildTitle(savedInput, false)
                )
                ConnectionChecker.supportState.setValue(true)
                if (subscriptionAvailable) {
                    IapServerLog.launchLogging(this, savedInput, purchaseList)
                }
                navigateOnExit(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Analytics2.log(Strings.decode("", "") + orderId + Strings.decode("", "") + e.message)
        }
    }

    /**
     * Does nothing if the activity is no longer valid. From onboarding, a cancel (false) tears
     * down the cast session and opens WifiSearchActivity with two boolean extras. A purchase
     * (true) from onboarding opens MainActivity showing the remote. Every valid call ends in
     * finish.
     */
    fun navigateOnExit(continueNavigation: Boolean) {
        if (!ActivityChecks.isActivityValid(this)) return
        Analytics.logEvent(
            this, Strings.decode("", ""), Strings.decode("", "")
        )
        if (isExpectedSource() && !continueNavigation) {
            // Order matters: playback state is enabled before stop, disconnect and the tick
            // notification on the shared CastManager.
            ConnectManager.getInstance().postToUi(this)
            val castManager = CastManager.instance
            castManager.playbackState.enabled = true
            castManager.stop(null)
            castManager.disconnect()
            castManager.notifyTicks()

            // Clears the shared cache before starting the Wi-Fi search screen.
            ViewFinder.cache = null
            Strings.decode("", "")
            val wifiIntent = Intent(this, WifiSearchActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean(Strings.decode("", ""), true)
            bundle.putBoolean(Strings.decode("", ""), true)
            wifiIntent.putExtras(bundle)
            startActivity(wifiIntent)
        }

        if (isExpectedSource() && continueNavigation) MainActivity.start(
            this,
            showRemote = true,
            fromPurchase = true
        )
        finish()
    }

    /**
     * Applies uniform auto-size with R.dimen.ji only when SubscriptionGate reports a small screen.
     * Otherwise the text size set in the layout stays as it is.
     */
    fun adjustTextSize(textView: AppCompatTextView) {
        if (SubscriptionGate.isSmallScreen()) {
            TextAutoSize.setUniformConfiguration(
                textView, 1, resources.getDimensionPixelSize(R.dimen.ji), 1, 1
            )
        }
    }

    /**
     * Maps originalTitle to one of four labels plus a suffix chosen by isSubscribed. Any value
     * that matches no case takes the else label. handleResult passes true; handleSubscribe passes
     * false.
     */
    fun buildTitle(originalTitle: String, isSubscribed: Boolean): String {
        val suffix = if (isSubscribed) Strings.decode("", "") else Strings.decode("", "")
        return when (originalTitle) {
            Strings.decode("", "") -> Strings.decode("", "") + suffix
            Strings.decode("", "") -> Strings.decode("", "") + suffix
            Strings.decode("", "") -> Strings.decode("", "") + suffix
            else -> Strings.decode("", "") + suffix
        }
    }

    /**
     * Consumes back so default back handling never runs. The exit goes through
     * navigateOnExit(false) instead.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            navigateOnExit(false)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun isLanguageActivity(): Boolean = true

    /**
     * Shows R.string.w8 with one negative button. Its null listener just dismisses the dialog.
     * Failures to show are only printed.
     */
    fun showErrorDialog() {
        try {
            val builder = ThemedDialogBuilder(this)
            builder.setMessage(R.string.w8)
            builder.setNegativeButton(R.string.button_red, null)
            builder.create().show()
            Analytics2.log(Strings.decode("", ""))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The second log is skipped when logMessage is empty. Any exception from either call is
     * printed and swallowed.
     */
    fun trackEvent(eventName: String, eventValue: String, logMessage: String) {
        try {
            Analytics.logEvent(AppContextHolder.get(), eventName, eventValue)
            if (logMessage.isNotEmpty()) Analytics2.log(logMessage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts from the launch extra and appends the suffix for whichever of four baseName cases
     * matches. If none matches, the extra is returned unchanged, and an empty extra gives just the
     * suffix or an empty string.
     */
    fun appendSuffix(baseName: String): String {
        var finalName = getInputExtra()
        when (baseName) {
            Strings.decode("", "") -> finalName += Strings.decode("", "")
            Strings.decode("", "") -> finalName += Strings.decode("", "")
            Strings.decode("", "") -> finalName += Strings.decode("", "")
            Strings.decode("", "") -> finalName += Strings.decode("", "")
        }
        return finalName
    }

    companion object {
        /**
         * Intent extra key read by getInputExtra.
         */
        val EXTRA_INPUT = Strings.decode("", "")

        /**
         * Stores the selection before any logging, so buildTitle, handleSubscribe and the saved
         * bundle all see it. The flow then branches. With no connection it logs and shows a fixed
         * dialog. If the store app or billing is not ready it logs and shows another dialog.
         * Otherwise it starts the purchase.
         */
        fun handleResult(instance: SubscribeNewUserTestBPage1Activity, selectedNameBreath: String) {
            instance.savedInput = selectedNameBreath
            if (instance.isExpectedSource()) Analytics.logEvent(
                instance,
                Strings.decode("", ""),
                instance.buildTitle(instance.savedInput, true)
            )

            val nameBreath = instance.savedInput
            Analytics.logEvent(
                instance,
                Strings.decode("", ""),
                instance.appendSuffix(nameBreath)
            )
            Analytics2.log(
                Strings.decode("", "") + instance.appendSuffix(nameBreath) + Strings.decode("", "")
            )

            // Each failure branch logs through trackEvent with the suffixed name before showing
            // its dialog. The dialog is wrapped so a show failure does not break the flow.
            if (!ConnectionChecker.isConnected(instance)) {
                val eventValue = instance.appendSuffix(nameBreath) + Strings.decode("", "")
                val logMessage = Strings.decode("", "") + instance.appendSuffix(nameBreath) +
                    Strings.decode("", "")
                instance.trackEvent(Strings.decode("", ""), eventValue, logMessage)
                try {
                    val builder = ThemedDialogBuilder(instance)
                    builder.setMessage(2131820983)
                    builder.setNegativeButton(R.string.button_red, null)
                    builder.create().show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Both the store app and a ready billing connection are required. Either one
                // missing takes the dialog path.
                val canPurchase = StoreLauncher.isStoreInstalled(instance) &&
                    ConnectionChecker.isBillingReady
                Analytics2.log(
                    Strings.decode("", "") + instance.appendSuffix(nameBreath) + Strings.decode("", "")
                )
                if (!canPurchase) {
                    val eventValue = instance.appendSuffix(nameBreath) + Strings.decode("", "")
                    val logMessage = Strings.decode("", "") + instance.appendSuffix(nameBreath) +
                        Strings.decode("", "")
                    instance.trackEvent(Strings.decode("", ""), eventValue, logMessage)
                    try {
                        val builder = ThemedDialogBuilder(instance)
                        builder.setMessage(2131820992)
                        builder.setNegativeButton(R.string.button_red, null)
                        builder.create().show()
                        Analytics2.log(Strings.decode("", ""))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    Analytics2.log(
                        Strings.decode("", "") + instance.appendSuffix(nameBreath) + Strings.decode("", "")
                    )
                    // The purchase uses the raw selection, not the suffixed name.
                    // PurchaseFlowListener receives the same selection to report results back to
                    // this instance.
                    BillingManager.getInstance()
                    BillingManager.makePurchase(
                        instance, nameBreath,
                        PurchaseFlowListener(instance, nameBreath)
                    )
                }
            }
        }
    }
}
