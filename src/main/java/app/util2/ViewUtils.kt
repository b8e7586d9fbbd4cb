package app.util2

import android.view.View
import android.widget.LinearLayout
import kotlinx.coroutines.suspendCancellableCoroutine
import text.Strings
import kotlin.coroutines.resume

internal object ViewUtils {
    // Suspends until the view's message queue has run a posted runnable, then returns the view.
    @JvmStatic
    suspend fun awaitPost(view: View): View {
        return suspendCancellableCoroutine { continuation ->
            view.post {
                continuation.resume(view)
            }
        }
    }

    @JvmStatic
    fun hide(view: View?) {
        if (view == null) {
            return
        }
        try {
            view.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun removeAllViewsSafely(layout: LinearLayout?) {
        if (layout == null) {
            return
        }
        try {
            layout.removeAllViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun setOnClick(view: View, listener: (View) -> Unit) {
        view.setOnClickListener(object : BaseClickListener() {
            override fun onClicked(clicked: View) {
                try {
                    listener(clicked)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        })
    }

    @JvmStatic
    fun show(view: View?) {
        if (view == null) {
            return
        }
        try {
            view.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun setHeight(view: View, height: Float) {
        Strings.decode("", "")
        try {
            val layoutParams = view.layoutParams
            layoutParams.height = height.toInt()
            view.layoutParams = layoutParams
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun makeInvisible(view: View?) {
        if (view == null) {
            return
        }
        try {
            view.visibility = View.INVISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun setWidth(view: View, width: Float) {
        Strings.decode("", "")
        try {
            val layoutParams = view.layoutParams
            layoutParams.width = width.toInt()
            view.layoutParams = layoutParams
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
