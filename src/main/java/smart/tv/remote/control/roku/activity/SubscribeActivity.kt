package smart.tv.remote.control.roku.activity

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.analytics.Analytics
import app.billing.ConnectionChecker
import app.remote.base.BaseRemoteActivity
import app.ui2.DialogMessageHandler
import app.ui2.SubscribeActivityLinkSpan
import app.ui2.SubscribeClickHandler2
import app.ui2.SubscribeClickHandler3
import app.ui2.SubscribeClickLambda
import app.ui2.SubscribeLinkSpan
import app.ui2.restorePurchase
import app.util2.ViewUtils
import smart.tv.remote.control.roku.R
import text.Strings

/** Subscription page: the plans (bought through BillingManager), back, and the privacy, terms and restore links. */
open class SubscribeActivity : BaseRemoteActivity<ViewBinding>() {

    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_subscribe, null, false)
        return ViewBinding { root }
    }

    override fun setupViews() {
        if (isFlagExtraSet()) {
            super.setupViews()
        }
        val root = binding.root
        ViewUtils.setOnSafeClickListener(root.requireViewById(R.id.subscribe_back), SubscribeClickLambda(this))
        val first = root.requireViewById<TextView>(R.id.subscribe_plan_first)
        val second = root.requireViewById<TextView>(R.id.subscribe_plan_second)
        first.text = getString(2131821053, ConnectionChecker.getDisplayPrice())
        second.text = getString(2131820910, ConnectionChecker.getRawPrice())
        ViewUtils.setOnSafeClickListener(first, SubscribeClickHandler2(this))
        ViewUtils.setOnSafeClickListener(second, SubscribeClickHandler3(this))

        val privacyText = getString(2131821055)
        val termsText = getString(2131821163)
        val restoreText = getString(2131821099)
        val separator = Strings.decode("", "")
        val spannable = SpannableString(privacyText + separator + termsText + separator + restoreText)
        val termsStart = privacyText.length + separator.length
        val restoreStart = termsStart + termsText.length + separator.length
        spannable.setSpan(SubscribeLinkSpan(this), 0, privacyText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(SubscribeActivityLinkSpan(this), termsStart, termsStart + termsText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(RestoreSpan(this), restoreStart, restoreStart + restoreText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val links = root.requireViewById<TextView>(R.id.subscribe_links)
        links.text = spannable
        links.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.logEvent(this, Strings.decode("", ""), getSourceExtra())
    }

    /** Asks the store for the user's purchases behind a progress dialog; with no answer within a second, shows an error. */
    fun restorePurchases() {
        try {
            progressDialog?.dismiss()
            progressDialog = ProgressDialog(this).apply {
                setMessage(getString(R.string.cl_restore_progress))
                isIndeterminate = true
                setCancelable(false)
            }
            if (!isDestroyed && !isFinishing) progressDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        restorePurchase(this)
        handler.removeMessages(10)
        handler.sendEmptyMessageDelayed(10, 1000)
    }

    private class RestoreSpan(private val activity: SubscribeActivity) : ClickableSpan() {
        override fun onClick(widget: View) = activity.restorePurchases()

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = true
            ds.linkColor = ContextCompat.getColor(activity, R.color.link_color)
        }
    }

    @JvmField
    var progressDialog: ProgressDialog? = null

    fun showErrorAlert() {
        try {
            androidx.appcompat.app.AlertDialog.Builder(this)
                .setMessage(2131821001)
                .setNegativeButton(2131820572, null)
                .show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    val handler: Handler by lazy { Handler(Looper.getMainLooper(), DialogMessageHandler(this, 0)) }

    /** Whether the page was opened as the primary paywall; the purchase events are named by it. */
    var isPrimary: Boolean = false

    fun getSourceExtra(): String = intent?.getStringExtra(EXTRA_SOURCE) ?: ""

    fun buildPlanUrl(productType: String): String = getSourceExtra() + productType

    fun logAndReport(event: String, value: String, message: String) {
        try {
            app.analytics.Analytics.logEvent(app.analytics.AppContextHolder.get(), event, value)
            if (message.isNotEmpty()) app.logging.Logger2.log(message)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class Launcher {
        fun launch(context: Context, source: String) {
            launch(this, context, source, false, 0)
        }

        companion object {
            fun launch(launcher: Launcher, context: Context?, source: String, subscribed: Boolean, requestCode: Int) {
                if (context == null) return
                val intent = Intent(context, SubscribeActivity::class.java)
                    .putExtra(EXTRA_SOURCE, source)
                    .putExtra(EXTRA_SUBSCRIBED, subscribed)
                if (context is Activity && requestCode > 0) {
                    context.startActivityForResult(intent, requestCode)
                } else {
                    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            }
        }
    }

    companion object {
        const val EXTRA_SOURCE = "source"
        const val EXTRA_SUBSCRIBED = "subscribed"

        const val ExtraFromPurchase = "from_purchase"

        @JvmField
        val launcher = Launcher()

        fun launch(context: Context, source: String) {
            launcher.launch(context, source)
        }

        fun start(context: Context, source: String) {
            launcher.launch(context, source)
        }
    }
}
