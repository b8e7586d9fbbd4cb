package app.views

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.viewbinding.ViewBindings
import app.analytics2.EventLogger

// Child-view lookup used by the hand-written bindings: the callers name androidx's
// ViewBindings.findChildViewById under several member names; each one delegates to it.
// The screens also log their showing through it (logScreen).
object ViewFinder {
    @JvmStatic
    fun <T : View> find(rootView: View, @IdRes id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findChild(rootView: View, @IdRes id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findChildById(rootView: View, @IdRes id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findChildView(rootView: View, @IdRes id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findById(rootView: View, @IdRes id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findView(rootView: View, @IdRes id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, @IdRes id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    /** Logs that the screen [screenName] shows: an analytics event of that name. */
    @JvmStatic
    fun logScreen(context: Context, screenName: String) {
        EventLogger.logEvent(context, screenName)
    }

    /** As [logScreen]; a caller whose activity is already gone (null) logs nothing. */
    @JvmStatic
    fun logEvent(context: Context?, eventName: String) {
        if (context != null) logScreen(context, eventName)
    }

    @JvmStatic
    fun trackScreen(context: Context?, screenName: String) = logEvent(context, screenName)

    @JvmStatic
    fun recordScreen(context: Context?, screenName: String) = logEvent(context, screenName)

    @JvmStatic
    fun trackEvent(context: Context?, eventName: String) = logEvent(context, eventName)

    @JvmStatic
    fun showMessage(context: Context?, text: String) = showToast(context, text)

    @JvmStatic
    fun trackPlacement(context: Context?, placement: String) = logEvent(context, placement)

    /** A step the user finished (the rating flow's review, DialogCompleteListener): its event. */
    @JvmStatic
    fun markDone(context: Context?, eventName: String) = logEvent(context, eventName)

    /** Whether the app runs under an automated test harness (e.g. a test lab), where ads stay off. */
    @JvmStatic
    fun isAutoTest(): Boolean = android.app.ActivityManager.isRunningInTestHarness()

    /** A short toast with [text], when the caller still has a context. */
    @JvmStatic
    fun showToast(context: Context?, text: String) {
        if (context != null) Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    /** Logs [e], a failure the caller goes on after (e.g. a database migration step). */
    @JvmStatic
    fun logError(e: Throwable) {
        android.util.Log.e("ViewFinder", e.message, e)
    }
}
