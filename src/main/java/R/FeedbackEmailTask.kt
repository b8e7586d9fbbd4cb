/*
 * Builds and launches the feedback email on the UI thread. The body is the user's text followed by
 * a diagnostic line covering app version, model, OS release, screen size, locale, time zone, the
 * optional reason text and a G1/G0 installer flag. A SEND_MULTIPLE intent carries the recipient, a
 * subject formatted with appName, that body and the attachment Uris. It pins Gmail, else the stock
 * email app, and retries unpinned if launching throws an Exception. endListener runs once the
 * launch attempt's caught errors are handled.
 */
package R

import callback.FeedbackCallback
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.widget.Toast
import app.functional.Supplier
import app.util2.LaunchUtils as Codec
import java.util.TimeZone

internal class FeedbackEmailTask(
    private val feedbackListener: FeedbackCallback,
    private val context: Activity,
    private val appName: String,
    private val feedbackContent: String,
    private val reasonSelectArray: String,
    val feedbackEmail: String,
    val resultUriList: ArrayList<Uri>,
    val endListener: Supplier<Unit>
) : Runnable {

    override fun run() {
        val stringBuilder = StringBuilder(feedbackContent)
        stringBuilder.append("\n\n")
        stringBuilder.append(context.getString(2131820733))
        stringBuilder.append("(App " + Codec.getVersionName(context))
        stringBuilder.append(", Model " + Build.MODEL)
        stringBuilder.append(", OS v" + Build.VERSION.RELEASE)
        stringBuilder.append(", Screen ")
        stringBuilder.append(context.resources.displayMetrics.widthPixels.toString() + "x" + context.resources.displayMetrics.heightPixels.toString())
        stringBuilder.append(", ")
        // For example, an en-US locale renders as "en _ US".
        val locale = context.resources.configuration.locale
        stringBuilder.append(locale.language + " _ " + locale.country)
        stringBuilder.append(", ")
        // This is the short, non-daylight name of the default zone, such as "GMT+08:00".
        stringBuilder.append(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT))
        if (!TextUtils.isEmpty(reasonSelectArray)) {
            stringBuilder.append(", ")
            stringBuilder.append(reasonSelectArray)
        }
        stringBuilder.append(", ")
        // G1 only when the installer package is one of the two listed Google packages; a null
        // installer or a lookup exception leaves G0.
        var isGoogleMarket = false
        try {
            val googlePlays = ArrayList<String>(Codec.asList(
                arrayOf(
                    "com.android.vending",
                    "com.google.android.feedback"
                )
            ))
            val installer = context.packageManager.getInstallerPackageName(context.packageName)
            if (installer != null && googlePlays.contains(installer)) {
                isGoogleMarket = true
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
        stringBuilder.append("G" + (if (isGoogleMarket) "1" else "0"))
        stringBuilder.append(")")
        val subject = context.getString(2131820732, appName)
        try {
            // EXTRA_STREAM takes the whole Uri list, which is why SEND_MULTIPLE is used rather
            // than SEND.
            val targetedShareIntents =
                Intent("android.intent.action.SEND_MULTIPLE")
            targetedShareIntents.type = "application/octet-stream"
            targetedShareIntents.putExtra(Intent.EXTRA_EMAIL, arrayOf(feedbackEmail))
            targetedShareIntents.putExtra(Intent.EXTRA_SUBJECT, subject)
            targetedShareIntents.putExtra(Intent.EXTRA_TEXT, stringBuilder.toString())
            targetedShareIntents.putParcelableArrayListExtra(Intent.EXTRA_STREAM, resultUriList)
            // Gmail is pinned if it has a launch intent; otherwise the stock email app is pinned
            // if present; with neither, the intent stays unpinned for the system to resolve.
            var installed = false
            try {
                installed =
                    context.packageManager.getLaunchIntentForPackage("com.google.android.gm") != null
                if (installed) {
                    targetedShareIntents.setPackage("com.google.android.gm")
                }
            } catch (th: Throwable) {
                th.printStackTrace()
            }
            if (!installed) {
                try {
                    if (context.packageManager.getLaunchIntentForPackage("com.android.email") != null) {
                        targetedShareIntents.setPackage("com.android.email")
                    }
                } catch (th2: Throwable) {
                    th2.printStackTrace()
                }
            }
            // 171 is the request code delivered back to the activity's result callback.
            context.startActivityForResult(
                targetedShareIntents,
                171
            )
        } catch (e3: Exception) {
            // If the pinned launch throws, an identical intent without a package is built and
            // started again.
            e3.printStackTrace()
            try {
                val resolveInfo =
                    Intent("android.intent.action.SEND_MULTIPLE")
                resolveInfo.type = "application/octet-stream"
                resolveInfo.putExtra(Intent.EXTRA_EMAIL, arrayOf(feedbackEmail))
                resolveInfo.putExtra(Intent.EXTRA_SUBJECT, subject)
                resolveInfo.putExtra(Intent.EXTRA_TEXT, stringBuilder.toString())
                resolveInfo.putParcelableArrayListExtra(Intent.EXTRA_STREAM, resultUriList)
                context.startActivityForResult(resolveInfo, 171)
            } catch (e: Exception) {
                // Only ActivityNotFoundException shows a toast; other exceptions and Errors are
                // just printed.
                if (e is ActivityNotFoundException) {
                    Toast.makeText(context, context.getString(2131820743), Toast.LENGTH_SHORT).show()
                }
                e.printStackTrace()
            } catch (th3: Error) {
                th3.printStackTrace()
            }
        } catch (th4: Error) {
            th4.printStackTrace()
        }
        // Reached after success or any caught failure, so the caller's completion hook still fires
        // when no mail app opened.
        endListener.invoke()
    }
}
