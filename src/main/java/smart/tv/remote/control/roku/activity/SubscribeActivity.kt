package smart.tv.remote.control.roku.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * Subscription page. Written from the hubs that open it (click hubs): how it is started and
 * with which source.
 */
open class SubscribeActivity : AppCompatActivity() {

    /** The purchase's progress dialog while the store answers; DialogMessageHandler closes it. */
    @JvmField
    var progressDialog: android.app.ProgressDialog? = null

    /** Tells the user that the purchase failed (the same alert as SubscribeReviewActivity's). */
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

    /** The page's main-thread handler (the restore time-out is posted on it). */
    val handler: android.os.Handler by lazy { android.os.Handler(android.os.Looper.getMainLooper()) }

    /** Whether the page was opened as the primary paywall; the purchase events are named by it. */
    var isPrimary: Boolean = false

    /** Where the page was opened from ([EXTRA_SOURCE]), or "". */
    fun getSourceExtra(): String = intent?.getStringExtra(EXTRA_SOURCE) ?: ""

    /** The event value of a plan: the page's source followed by the plan's product id. */
    fun buildPlanUrl(productType: String): String = getSourceExtra() + productType

    /** Sends [event] with [value] to analytics and writes [message] to the log when there is one. */
    fun logAndReport(event: String, value: String, message: String) {
        try {
            app.analytics.Analytics.logEvent(app.analytics.AppContextHolder.get(), event, value)
            if (message.isNotEmpty()) app.logging.Logger2.log(message)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Opens the page; [launch] with a request code starts it for a result. */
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

        /** Intent extra: the page was opened right after a purchase. */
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
