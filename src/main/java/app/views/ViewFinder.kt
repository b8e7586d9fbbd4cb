package app.views

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.viewbinding.ViewBindings
import app.analytics2.EventLogger

// Child-view lookup of the hand-written bindings (androidx's ViewBindings.findChildViewById under
// several names), and the screens' log of their showing (logScreen).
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

    @JvmStatic
    fun logScreen(context: Context, screenName: String) {
        EventLogger.logEvent(context, screenName)
    }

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

    @JvmStatic
    fun markDone(context: Context?, eventName: String) = logEvent(context, eventName)

    /** Whether the app runs under an automated test harness (e.g. a test lab), where ads stay off. */
    @JvmStatic
    fun isAutoTest(): Boolean = android.app.ActivityManager.isRunningInTestHarness()

    @JvmStatic
    fun showToast(context: Context?, text: String) {
        if (context != null) Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun logError(e: Throwable) {
        android.util.Log.e("ViewFinder", e.message, e)
    }
}
