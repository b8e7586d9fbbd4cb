/*
 * Runs a subscription screen whose layout and copy switch between two A/B variants, chosen by
 * comparing AbTestConfig's SUBSCRIBE_PAGE value with VARIANT_B, and whose appearance also depends
 * on whether ConnectionChecker reports the product as purchased. createBinding collects the views,
 * and setupViews fills them in, wires click handlers, starts the badge animation and launches two
 * coroutines. The companion's handleSubscribe checks the network and the store, then starts a
 * purchase. handleResult takes a purchase outcome, and on success logs it to the server and closes
 * the screen through exitIfAllowed. pageName and skipResume are shared between these flows, and
 * pageName survives recreation through onSaveInstanceState and onCreate.
 */
package smart.tv.remote.control.roku.activity

import abtest.AbTestConfig
import abtest.AbTestKey
import abtest.AbTestVariant
import app.adapter.TwoLineAdapter
import ads2.AdsBootstrap
import app.analytics.Analytics
import app.analytics.AppContextHolder
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.ProgressDialog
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
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.remote.base.BaseRemoteActivity
import app.billing2.BillingManager
import app.util2.ColorResolver
import app.coroutines.ActivityCoroutine
import app.binding.ConstraintTextBinding2
import app.binding.ScrollDetailBinding
import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder
import app.billing.ConnectionChecker
import app.billing.IapServerLog
import app.language.MultiLanguageUtil
import androidx.viewbinding.ViewBinding as LayoutBinding
import app.logging.Logger2
import app.details.DetailEntry as TwoLineItem
import app.network.NetworkState
import screen.ScreenUtils
import smart.tv.remote.control.roku.R
import text.Strings
import app.ui2.AnimationLoopRunnable
import subscribe.PolicyLinkSpan
import app.ui2.SavePercentUpdateCoroutine
import app.ui2.ScrollToPositionCoroutine
import app.ui2.SubscribePurchaseListener
import app.ui2.SubscribeTestABHandler
import app.ui2.SubscribeTestABLinkSpan
import app.ui2.SubscribeTestAbClickAction
import app.ui2.SubscribeTestAbClickHandler
import app.ui2.SubscribeTestAbClickHandler2
import app.ui2.SubscribeTestClickHandler
import app.ui2.SubscribeTestItemDecoration
import app.ui2.TestAbLinkSpan
import app.util2.CoroutineExtensions
import app.util2.NotificationHelper
import app.util2.StoreLauncher
import app.util2.ViewUtils
import app.views.ViewFinder as ViewLookup

/**
 * Every view access casts the base class's binding to ScrollDetailBinding, so createBinding must
 * keep returning that type.
 */
class SubscribeTestABActivity : BaseRemoteActivity<ScrollDetailBinding>() {

    companion object {
        /**
         * Key of the optional intent string extra. getExtraValue reads it, onCreate logs it, and
         * buildPageName uses it as the prefix of every page name.
         */
        val EXTRA_ARGUMENT = Strings.decode("", "")

        /**
         * Returns one of two event names: the first when the config value equals VARIANT_B's
         * value, and the second for any other value, including an unset one. handleSubscribe and
         * onResume use it as the event name, so their events are split by variant.
         */
        fun resolveTag(): String {
            AppContextHolder.getContext()
            return if (AbTestConfig.getValue(AbTestKey.SUBSCRIBE_PAGE) == AbTestVariant.VARIANT_B.value) {
                Strings.decode("", "")
            } else {
                Strings.decode("", "")
            }
        }

        /**
         * Order matters here: the flags are set and events are logged first, then the network is
         * checked, then the store and billing support, and only when both pass is the purchase
         * started. Each failed gate shows its own dialog and returns without purchasing.
         */
        fun handleSubscribe(activity: SubscribeTestABActivity, tag: String) {
            // The purchase UI pauses this activity, so the next onResume consumes this flag and
            // skips its page-view event instead of counting a return from the store as a new view.
            activity.skipResume = true
            // handleResult later passes this tag to IapServerLog, and onSaveInstanceState keeps it
            // across recreation.
            activity.pageName = tag
            Analytics.logEvent(
                activity,
                Strings.decode("", ""),
                tag
            )
            // For a tag mapPlanType does not know, the label is an empty string followed by the
            // suffix, so it holds only the suffix.
            Analytics.logEvent(
                activity,
                resolveTag(),
                activity.mapPlanType(tag).plus(Strings.decode("", ""))
            )
            Analytics.logEvent(
                activity,
                Strings.decode("", ""),
                activity.buildPageName(tag)
            )
            Logger2.log(
                Strings.decode(
                    "",
                    ""
                ).plus(activity.buildPageName(tag))
                    .plus(Strings.decode("", ""))
            )
            // The network is checked before the store, so an offline user with no store installed
            // sees only the connection message.
            if (!NetworkState.isAvailable(activity)) {
                activity.trackEvent(
                    Strings.decode("", ""),
                    activity.buildPageName(tag).plus(Strings.decode("", "")),
                    Strings.decode(
                        "",
                        ""
                    ).plus(activity.buildPageName(tag))
                        .plus(Strings.decode("", ""))
                )
                // Building or showing the dialog is wrapped so that an exception is printed rather
                // than thrown back to the click that called handleSubscribe.
                try {
                    val builder = DialogBuilder(activity)
                    builder.setMessage(2131820983)
                    builder.setNegativeButton(2131820572, null)
                    builder.create().show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            } else {
                // Purchasing needs the store and the billing feature to be available
                val storeInstalled = StoreLauncher.isStoreInstalled(activity) &&
                        ConnectionChecker.isFeatureSupported
                Logger2.log(
                    Strings.decode(
                        "",
                        ""
                    ).plus(activity.buildPageName(tag))
                        .plus(Strings.decode("", ""))
                )
                // Both the store being installed and ConnectionChecker.isFeatureSupported must
                // hold; if either is false, this branch shows the unavailable message.
                if (!storeInstalled) {
                    activity.trackEvent(
                        Strings.decode("", ""),
                        activity.buildPageName(tag).plus(Strings.decode("", "")),
                        Strings.decode(
                            "",
                            ""
                        ).plus(activity.buildPageName(tag))
                            .plus(Strings.decode("", ""))
                    )
                    try {
                        val builder = DialogBuilder(activity)
                        builder.setMessage(2131820992)
                        builder.setNegativeButton(2131820572, null)
                        builder.create().show()
                        Logger2.log(Strings.decode("", ""))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return
                } else {
                    Logger2.log(
                        Strings.decode(
                            "",
                            ""
                        ).plus(activity.buildPageName(tag))
                            .plus(Strings.decode("", ""))
                    )
                    // The listener is built from this activity and the same tag, so the result can
                    // be tied back to the plan that was tapped.
                    BillingManager.makePurchase(
                        activity,
                        tag,
                        SubscribePurchaseListener(activity, tag)
                    )
                }
            }
        }
    }

    var progressDialog: ProgressDialog? = null
    /**
     * Assigned only inside the try block of setupViews, so any read before that, or after an
     * exception there, throws UninitializedPropertyAccessException.
     */
    lateinit var animationTask: AnimationLoopRunnable
    /**
     * Main-looper handler created on first use; setupViews posts the animation runnable to it.
     */
    val defaultHandler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Created on first access; messages sent to it are handled by a SubscribeTestABHandler bound
     * to this activity.
     */
    val callbackHandler by lazy {
        Handler(Looper.getMainLooper(), SubscribeTestABHandler(this))
    }
    /**
     * Plan tag of the last purchase attempt, or "" if none was made; restored in onCreate after
     * recreation.
     */
    var pageName = ""
    var skipResume = false

    /**
     * Maps each of three known plan tags to its own label with a when on string equality; any
     * other tag returns "".
     */
    fun mapPlanType(tag: String): String {
        when (tag) {
            Strings.decode("", "") -> return Strings.decode("", "")
            Strings.decode("", "") -> return Strings.decode("", "")
            Strings.decode("", "") -> return Strings.decode("", "")
            else -> return ""
        }
    }

    /**
     * Does real work only when ConnectionChecker.isRestricted() returns true. In that case it
     * initializes ads, posts true to supportState, sends the purchases to IapServerLog only on
     * success, and then tries to close the screen. Any exception is printed and logged with the
     * tag and its message, so nothing escapes to the caller.
     */
    fun handleResult(tag: String, purchases: List<*>?, isSuccess: Boolean) {
        try {
            Logger2.log(
                Strings.decode(
                    "",
                    ""
                ).plus(tag)
            )
            if (ConnectionChecker.isRestricted()) {
                AdsBootstrap.initializeAll(this)
                Logger2.log(
                    Strings.decode(
                        "",
                        ""
                    ).plus(tag)
                )
                // postValue is used, so this update works even when the result arrives off the
                // main thread; observers see it on the main thread.
                ConnectionChecker.supportState.postValue(true)
                if (isSuccess) {
                    // Elements that are not billing Purchase objects are dropped; a null list
                    // stays null because of the safe call.
                    IapServerLog.launchLogging(this, pageName, purchases?.filterIsInstance<com.android.billingclient.api.Purchase>())
                }
                exitIfAllowed()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Logger2.log(
                Strings.decode("", "")
                    .plus(tag)
                    .plus(Strings.decode("", ""))
                    .plus(e.message)
            )
        }
    }

    /**
     * Logs the event with the application context rather than the activity. The log message is
     * written only when it is non-empty, and any exception is printed and swallowed.
     */
    fun trackEvent(eventName: String, eventLabel: String, logMessage: String) {
        try {
            Analytics.logEvent(
                AppContextHolder.getContext(),
                eventName,
                eventLabel
            )
            if (logMessage.isNotEmpty()) {
                Logger2.log(logMessage)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inflates the layout with no parent, then looks up each child and passes it to
     * ScrollDetailBinding in constructor order. Lookups inside also blocks only check that the
     * view exists and has the right type; they are not stored in the binding. A missing view or a
     * wrong type therefore fails here rather than later.
     */
    override fun createBinding(): ScrollDetailBinding {
        val view = layoutInflater.inflate(2131558447, null, false)
        // Looks up a required child; a missing one fails with its resource name
        fun requireView(id: Int): View = ViewLookup.findChild(view, id)
            ?: throw NullPointerException(
                Strings.decode("", "").plus(view.resources.getResourceName(id))
            )
        // The argument order must match ScrollDetailBinding's constructor exactly; reordering
        // would attach the wrong view to each property, or fail on a cast.
        return ScrollDetailBinding(
            view as ConstraintLayout,
            (requireView(2131361983) as AppCompatTextView).also { requireView(2131362038) as ConstraintLayout },
            requireView(2131362219) as RecyclerView,
            requireView(2131362951) as AppCompatTextView,
            (requireView(2131362952) as AppCompatTextView).also { requireView(2131363016) as Space },
            requireView(2131363176) as AppCompatTextView,
            requireView(2131363183),
            requireView(2131363195) as ImageView,
            requireView(2131363196) as ImageView,
            requireView(2131363197) as ConstraintLayout,
            (requireView(2131363198) as NestedScrollView).also {
                // These four are checked for presence and type only, and their results are
                // discarded.
                requireView(2131363205) as AppCompatTextView
                requireView(2131363206) as AppCompatTextView
                requireView(2131363207) as AppCompatTextView
                requireView(2131363208) as AppCompatTextView
            },
            requireView(2131363209) as CardView,
            requireView(2131363210) as AppCompatTextView,
            requireView(2131363211) as AppCompatTextView,
            ConstraintTextBinding2.bind(requireView(2131363214)),
            ConstraintTextBinding2.bind(requireView(2131363218)),
            requireView(2131363224) as ConstraintLayout,
            (requireView(2131363231) as AppCompatTextView).also { requireView(2131363232) as AppCompatTextView },
            requireView(2131363233),
            requireView(2131363234) as AppCompatTextView,
            requireView(2131363235) as AppCompatTextView,
            requireView(2131363236) as AppCompatTextView,
            requireView(2131363237).also { requireView(2131363238) as AppCompatTextView },
            requireView(2131363239) as ImageView,
            requireView(2131363250) as ConstraintLayout,
            requireView(2131363488),
            requireView(2131363498)
        )
    }

    override fun isLanguageActivity(): Boolean {
        return true
    }

    /**
     * setupViews runs in this order: insets, click actions, animation, the variant-specific
     * layout, purchase-state heights and buttons, background, coroutines, then the policy links.
     * The purchase-state block runs after the variant block, so it can override the variant's
     * visibility choices.
     */
    override fun setupViews() {
        super.setupViews()
        // Sets the divider's height to the status bar height so the content sits below the status
        // bar. It is skipped when the view has no layout params yet.
        val dividerView = (binding as ScrollDetailBinding).dividerView
        val layoutParams = dividerView.getLayoutParams()
        if (layoutParams != null) {
            layoutParams.height = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)
            (binding as ScrollDetailBinding).dividerView.setLayoutParams(layoutParams)
        }

        val iconImage = (binding as ScrollDetailBinding).iconImage
        // Four views get separate click actions, each built with this activity.
        ViewUtils.setClickAction(iconImage, SubscribeTestAbClickHandler2(this))
        val cardView = (binding as ScrollDetailBinding).cardView
        ViewUtils.setClickAction(cardView, SubscribeTestClickHandler(this))
        val footerDivider = (binding as ScrollDetailBinding).footerDivider
        ViewUtils.setClickAction(footerDivider, SubscribeTestAbClickAction(this))
        val spacerView = (binding as ScrollDetailBinding).spacerView
        ViewUtils.setClickAction(spacerView, SubscribeTestAbClickHandler(this))

        // Any failure in the animation setup is printed and the rest of the page is still set up.
        try {
            val isRtl = MultiLanguageUtil.isRtlLanguage(AppContextHolder.getContext())
            // RTL mirrors the motion. With a navigation bar height of 48, LTR animates from -100
            // to 48 and RTL from 100 to -48; scaleY is also 2 in LTR and -2 in RTL.
            val startPos = if (isRtl) 100.0f else -100.0f
            val navBarHeight = if (isRtl) -ScreenUtils.getNavBarHeight(this) else ScreenUtils.getNavBarHeight(this)
            if ((binding as ScrollDetailBinding?) != null) {
                (binding as ScrollDetailBinding).badgeImage.scaleY = if (isRtl) -2.0f else 2.0f
            }
            if ((binding as ScrollDetailBinding?) != null) {
                // Animates the badge property named by the decoded string over 1500 ms, with
                // acceleration, from the start offset to the signed navigation bar height.
                val animator = ObjectAnimator.ofFloat(
                    (binding as ScrollDetailBinding).badgeImage,
                    Strings.decode(
                        "",
                        ""
                    ),
                    startPos,
                    navBarHeight.toFloat()
                )
                animator.setDuration(1500L)
                animator.setInterpolator(AccelerateInterpolator())
                val animatorSet = AnimatorSet()
                animatorSet.play(animator)
                // The runnable receives the animator set and this activity, and is posted once to
                // the main handler.
                animationTask = AnimationLoopRunnable(animatorSet, this)
                defaultHandler.post(animationTask)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val bottomView = (binding as ScrollDetailBinding).bottomView
        val layoutParams1 = bottomView.getLayoutParams()
        val newLayoutParams = layoutParams1 as ConstraintLayout.LayoutParams
        AppContextHolder.getContext()
        // In variant B the horizontal list and title are hidden, and the price and rating texts
        // are shown. Any other value does the reverse and fills the list.
        if (AbTestConfig.getValue(AbTestKey.SUBSCRIBE_PAGE) == AbTestVariant.VARIANT_B.value) {
            ViewUtils.hide((binding as ScrollDetailBinding).listView)
            ViewUtils.show((binding as ScrollDetailBinding).priceText)
            ViewUtils.show((binding as ScrollDetailBinding).ratingText)
            ViewUtils.hide((binding as ScrollDetailBinding).titleText)
            (binding as ScrollDetailBinding).priceText.setText(
                getString(
                    2131821180,
                    ConnectionChecker.getTierLevel().toString(),
                    ConnectionChecker.getProductDescription()
                )
            )
            (binding as ScrollDetailBinding).arrowImage.setImageResource(2131231510)
            // The bottom view's weight in its vertical chain is 9 in variant B and 19 otherwise.
            // The changed params only take effect when they are set back on the view after the
            // branch.
            newLayoutParams.verticalWeight = 9.0f
        } else {
            ViewUtils.show((binding as ScrollDetailBinding).listView)
            ViewUtils.hide((binding as ScrollDetailBinding).priceText)
            ViewUtils.hide((binding as ScrollDetailBinding).ratingText)
            ViewUtils.show((binding as ScrollDetailBinding).titleText)
            (binding as ScrollDetailBinding).titleText.setText(
                getString(
                    2131821168,
                    ConnectionChecker.getProductDescription()
                )
            )
            (binding as ScrollDetailBinding).arrowImage.setImageResource(2131231507)
            // Orientation 0 is horizontal. The list shows five fixed title and subtitle pairs,
            // with spacing added by SubscribeTestItemDecoration.
            val twoLineAdapter = TwoLineAdapter()
            (binding as ScrollDetailBinding).listView.setLayoutManager(LinearLayoutManager(this, 0, false))
            (binding as ScrollDetailBinding).listView.setAdapter(twoLineAdapter)
            (binding as ScrollDetailBinding).listView.addItemDecoration(SubscribeTestItemDecoration(this))
            twoLineAdapter.setList(
                listOf(
                    TwoLineItem(
                        getString(2131821071),
                        getString(2131821066)
                    ),
                    TwoLineItem(
                        getString(2131821072),
                        getString(2131821067)
                    ),
                    TwoLineItem(
                        getString(2131821073),
                        getString(2131821068)
                    ),
                    TwoLineItem(
                        getString(2131821074),
                        getString(2131821069)
                    ),
                    TwoLineItem(
                        getString(2131821075),
                        getString(2131821070)
                    )
                )
            )
            newLayoutParams.verticalWeight = 19.0f
        }

        (binding as ScrollDetailBinding).bottomView.setLayoutParams(newLayoutParams)
        // The card and the spacer get different heights. By default the card gets the second
        // dimension and the spacer the first. When the product is purchased, the spacer gets the
        // second dimension, and the card gets the first in variant B and the second otherwise.
        val isPurchased = ConnectionChecker.isProductPurchased()
        val topPadding = resources.getDimension(2131165909)
        val bottomPadding = resources.getDimension(2131165921)
        val hideTopView = ConnectionChecker.isProductPurchased()
        var topViewHeight = topPadding
        var bottomViewHeight = bottomPadding
        if (hideTopView) {
            AppContextHolder.getContext()
            bottomViewHeight = if (AbTestConfig.getValue(AbTestKey.SUBSCRIBE_PAGE) == AbTestVariant.VARIANT_B.value) {
                topPadding
            } else {
                bottomPadding
            }
            topViewHeight = bottomPadding
        }
        val cardView1 = (binding as ScrollDetailBinding).cardView
        ViewUtils.setViewHeight(cardView1, bottomViewHeight)
        val spacerView1 = (binding as ScrollDetailBinding).spacerView
        ViewUtils.setViewHeight(spacerView1, topViewHeight)
        val summaryText = (binding as ScrollDetailBinding).summaryText
        // The tier level is converted to a string and used as the only format argument of the
        // summary text.
        val args = arrayOf(ConnectionChecker.getTierLevel().toString())
        summaryText.setText(getString(2131821150, *args))

        // The purchased state shows the right button, the bottom layout and the description, and
        // hides the left button, the subtitle and the content layout. The other state does the
        // opposite and fills the content action text instead.
        if (isPurchased) {
            ViewUtils.show((binding as ScrollDetailBinding).descriptionText)
            ViewUtils.hide((binding as ScrollDetailBinding).subtitleText)
            ViewUtils.show((binding as ScrollDetailBinding).bottomLayout)
            ViewUtils.hide((binding as ScrollDetailBinding).leftButton.root)
            (binding as ScrollDetailBinding).moreText.setText(getString(2131820911))
            (binding as ScrollDetailBinding).buttonText.setText(ConnectionChecker.getRawPrice())
            ViewUtils.show((binding as ScrollDetailBinding).rightButton.root)
            ViewUtils.hide((binding as ScrollDetailBinding).contentLayout)
            (binding as ScrollDetailBinding).rightButton.subtitleText.setText(ConnectionChecker.getDisplayPrice())
            (binding as ScrollDetailBinding).rightButton.titleText.setText(ConnectionChecker.getPriceText())
            (binding as ScrollDetailBinding).rightButton.titleText.getPaint().setFlags(16)
            (binding as ScrollDetailBinding).rightButton.titleText.getPaint().setAntiAlias(true)
        } else {
            // This runs after the variant block, so when the product is not purchased the price
            // and rating texts stay hidden even in variant B.
            ViewUtils.hide((binding as ScrollDetailBinding).priceText)
            ViewUtils.hide((binding as ScrollDetailBinding).ratingText)
            ViewUtils.show((binding as ScrollDetailBinding).subtitleText)
            ViewUtils.hide((binding as ScrollDetailBinding).descriptionText)
            ViewUtils.hide((binding as ScrollDetailBinding).bottomLayout)
            ViewUtils.show((binding as ScrollDetailBinding).leftButton.root)
            (binding as ScrollDetailBinding).leftButton.subtitleText.setText(ConnectionChecker.getDisplayPrice())
            (binding as ScrollDetailBinding).leftButton.titleText.setText(ConnectionChecker.getPriceText())
            (binding as ScrollDetailBinding).leftButton.titleText.getPaint().setFlags(16)
            (binding as ScrollDetailBinding).leftButton.titleText.getPaint().setAntiAlias(true)
            (binding as ScrollDetailBinding).moreText.setText(getString(2131821041))
            (binding as ScrollDetailBinding).buttonText.setText(ConnectionChecker.getProductDescription())
            ViewUtils.hide((binding as ScrollDetailBinding).rightButton.root)
            ViewUtils.show((binding as ScrollDetailBinding).contentLayout)
            (binding as ScrollDetailBinding).actionText.setText(ConnectionChecker.getRawPrice())
        }

        (binding as ScrollDetailBinding).cardView.setBackground(ColorResolver.getDrawable(this, 2131231508))
        // Both coroutines run in the activity's scope, built with this activity and a null
        // continuation, so they stop when that scope ends.
        CoroutineExtensions.launchInScope(
            ActivityCoroutine.getScope(this),
            SavePercentUpdateCoroutine(this, null)
        )
        CoroutineExtensions.launchInScope(
            ActivityCoroutine.getScope(this),
            ScrollToPositionCoroutine(this, null)
        )

        // The policy text is agreement, separator, privacy and terms joined together, and each
        // part gets its own span. With part lengths a, s, p and t, the spans cover [0,a), [a+s,
        // a+s+p) and [a+2s+p, a+2s+p+t). For lengths 10, 2, 14 and 12, that gives [0,10), [12,26)
        // and [28,40), so the separators stay untapped.
        val agreementText = getString(2131821055)
        val privacyText = getString(2131821163)
        val termsText = getString(2131821099)
        val space = Strings.decode("", "")
        val fullText = agreementText.plus(space).plus(privacyText).plus(space).plus(termsText)
        val spannableString = SpannableString(fullText)
        
        val agreementLength = agreementText.length
        val privacyLength = privacyText.length
        val termsLength = termsText.length
        val spaceLength = space.length
        
        // The exclusive-exclusive flag keeps each span from growing onto text placed next to its
        // edges.
        spannableString.setSpan(
            TestAbLinkSpan(this),
            0,
            agreementLength,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            SubscribeTestABLinkSpan(this),
            agreementLength + spaceLength,
            agreementLength + spaceLength + privacyLength,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // LinkMovementMethod, set below, is what routes taps to these spans, and the transparent
        // highlight hides the tint shown while one is pressed.
        spannableString.setSpan(
            PolicyLinkSpan(this),
            agreementLength + spaceLength + privacyLength + spaceLength,
            agreementLength + spaceLength + privacyLength + spaceLength + termsLength,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        (binding as ScrollDetailBinding).policyText.setText(spannableString)
        (binding as ScrollDetailBinding).policyText.setHighlightColor(ColorResolver.getColor(this, android.R.color.transparent))
        (binding as ScrollDetailBinding).policyText.setMovementMethod(LinkMovementMethod.getInstance())
    }

    /**
     * Returns the intent extra (or "") followed by a suffix for each of the three known tags; any
     * other tag returns the bare extra. The local pageName shadows the property of the same name
     * and does not change it.
     */
    fun buildPageName(tag: String): String {
        var pageName = getExtraValue()
        when (tag) {
            Strings.decode("", "") -> return pageName.plus(Strings.decode("", ""))
            Strings.decode("", "") -> return pageName.plus(Strings.decode("", ""))
            Strings.decode("", "") -> return pageName.plus(Strings.decode("", ""))
            else -> return pageName
        }
    }

    /**
     * Returns "" when there is no intent, when the extra is absent, or when it is stored as null.
     */
    fun getExtraValue(): String {
        val intent = getIntent()
        if (intent != null && intent.hasExtra(EXTRA_ARGUMENT)) {
            return intent.getStringExtra(EXTRA_ARGUMENT).orEmpty()
        }
        return ""
    }

    /**
     * Back is always consumed. It closes the screen only through exitIfAllowed, so when that check
     * fails, pressing back does nothing.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitIfAllowed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * On API 34 and above the close transition is set with overrideActivityTransition (type 1 is
     * the close transition); older versions use overridePendingTransition. Either way the screen
     * slides down while the one below holds still.
     */
    override fun finish() {
        super.finish()
        if (Build.VERSION.SDK_INT >= 34) {
            overrideActivityTransition(1, R.anim.hold, R.anim.slide_out_to_bottom)
        } else {
            overridePendingTransition(R.anim.hold, R.anim.slide_out_to_bottom)
        }
    }

    /**
     * Logs the exit event and finishes only when NotificationHelper reports the activity as valid;
     * otherwise it does nothing.
     */
    fun exitIfAllowed() {
        if (NotificationHelper.isActivityValid(this)) {
            Analytics.logEvent(
                this,
                Strings.decode("", ""),
                Strings.decode("", "")
            )
            finish()
        }
    }

    /**
     * Shows a one-button error dialog; an exception while building or showing it is only printed.
     */
    fun showErrorDialog() {
        try {
            val builder = DialogBuilder(this)
            builder.setMessage(2131821001)
            builder.setNegativeButton(2131820572, null)
            builder.create().show()
            Logger2.log(Strings.decode("", ""))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The version log runs on every resume. The page-view event is skipped exactly once after
     * handleSubscribe sets skipResume, and that flag is cleared at the same time.
     */
    override fun onResume() {
        super.onResume()
        ConnectionChecker.logAppVersion(this, Strings.decode("", ""))
        if (skipResume) {
            skipResume = false
            return
        }
        Analytics.logEvent(
            this,
            resolveTag(),
            Strings.decode("", "")
        )
    }

    /**
     * Restores pageName from saved state, defaulting to "" if it is missing. The extra is logged
     * on every creation, recreations included. The open transition is set only on API 34 and above
     * (type 0 is the open transition).
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            pageName = savedInstanceState.getString(
                Strings.decode("", ""),
                ""
            ).orEmpty()
        }
        Analytics.logEvent(
            this,
            Strings.decode("", ""),
            getExtraValue()
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(0, R.anim.slide_in_from_bottom, R.anim.hold)
        }
    }

    /**
     * Saves pageName so onCreate can restore it; the key used here must stay equal to the one read
     * there.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(Strings.decode("", ""), pageName)
    }
}
