/*
 * Null-tolerant helpers for views: changing visibility or size, removing children, setting click
 * listeners, suspending until a posted runnable runs, and tearing down ad views. Most helpers wrap
 * the change in try/catch and print any exception instead of throwing it. Several methods only
 * forward to another helper, sometimes after a null check.
 */
package app.util2

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import kotlinx.coroutines.suspendCancellableCoroutine
import text.Strings
import kotlin.coroutines.resume

internal object ViewUtils {
    // Suspends until the view's message queue has run a posted runnable, then returns the view.
    @JvmStatic
    suspend fun awaitPost(view: View): View {
        // Cancelling the waiting coroutine does not remove the posted runnable; when the runnable
        // later resumes a cancelled continuation, the resume is ignored.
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
            // GONE also releases the view's space in the layout, whereas INVISIBLE in
            // makeInvisible keeps it.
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
            // layoutParams is null before the view has been given params; the resulting exception
            // is printed and the size is left unchanged.
            val layoutParams = view.layoutParams
            // toInt truncates toward zero, so 12.9f becomes 12, and -1f becomes -1, which
            // ViewGroup.LayoutParams reads as MATCH_PARENT.
            layoutParams.height = height.toInt()
            // Assigning the params back requests a new layout; changing the field alone would not.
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
            // The same truncation applies as in setHeight, so -2f becomes WRAP_CONTENT.
            layoutParams.width = width.toInt()
            view.layoutParams = layoutParams
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // A debounced click (see ClickListener) that runs the action; a failing action is logged.
    @JvmStatic
    fun setClickAction(view: View?, action: (View) -> Unit) {
        view?.setOnClickListener(object : ClickListener() {
            override fun onSingleClick(v: View) {
                try {
                    action(v)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        })
    }

    @JvmStatic
    fun setOnSafeClickListener(view: View?, action: (View) -> Unit) {
        setClickAction(view, action)
    }

    @JvmStatic
    fun removeAllChildren(group: ViewGroup?) {
        if (group == null) {
            return
        }
        try {
            group.removeAllViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun removeAll(group: ViewGroup?) {
        removeAllChildren(group)
    }

    // Destroys the ad views held by the container (each view that has a public destroy()),
    // then removes them.
    @JvmStatic
    fun destroyAdViews(container: ViewGroup?) {
        if (container == null) {
            return
        }
        try {
            // Children are destroyed while still attached and are removed only after the loop, so
            // the indices stay stable during it.
            for (index in 0 until container.childCount) {
                destroyView(container.getChildAt(index))
            }
            container.removeAllViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun release(container: ViewGroup?) {
        destroyAdViews(container)
    }

    private fun destroyView(view: View?) {
        if (view == null) {
            return
        }
        // Descendants are destroyed first, so a parent's destroy runs after its children's.
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) {
                destroyView(view.getChildAt(index))
            }
        }
        if (view is WebView) {
            // A WebView is destroyed directly, after its own children, and is not looked up by
            // reflection.
            view.destroy()
            return
        }
        try {
            // getMethod also finds an inherited public destroy() with no parameters, so any class
            // with one in its hierarchy has it called.
            view.javaClass.getMethod("destroy").invoke(view)
        } catch (e: NoSuchMethodException) {
            // not an ad view
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun setViewHeight(view: View?, height: Float) {
        if (view != null) {
            setHeight(view, height)
        }
    }

    @JvmStatic
    fun setViewWidth(view: View?, width: Float) {
        if (view != null) {
            setWidth(view, width)
        }
    }

    // Gives the view the size as its height.
    @JvmStatic
    fun applySize(view: View?, size: Float) {
        setViewHeight(view, size)
    }
}
