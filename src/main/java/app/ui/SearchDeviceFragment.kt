/*
 * Shows the loading screen of the new-user device search. createBinding inflates the layout and
 * checks each required view in a fixed order, failing with the name of the first one that is
 * missing. onViewReady then sizes the top overlay to the status bar, wires the container click,
 * and starts the progress task 200 ms later on the main-thread handler. restartSearch sends the
 * user back through the host activity.
 */
package app.ui

import android.view.View
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.LoadingBinding
import app.remote.base.BaseFragment
import text.Strings
import app.ui.listener.IdClickDispatcher
import app.views.ViewFinder
import com.gyf.immersionbar.ImmersionBar
import smart.tv.remote.control.roku.activity.NewUserSearchDeviceActivity
import androidx.viewbinding.ViewBinding as f_2

class SearchDeviceFragment : BaseFragment<f_2>() {

    /**
     * Bound to the main looper, so runnables posted here can touch views.
     */
    val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Starts at 0, the same value as INITIAL_STATE.
     */
    var state = 0


    override fun onViewReady() {
        val layoutParams = (binding as LoadingBinding).overlayCenter.layoutParams
        if (layoutParams != null) {
            // Setting the overlay to the status-bar height keeps content below it; the params are
            // assigned back so the new height takes effect.
            layoutParams.height = ImmersionBar.getStatusBarHeight(this)
            (binding as LoadingBinding).overlayCenter.layoutParams = layoutParams
        }
        (binding as LoadingBinding?)?.container?.setOnClickListener(IdClickDispatcher(this, 12))
        try {
            // Posted with a delay so the view is laid out first. Failures while posting are only
            // printed, and the screen stays up without the progress task.
            handler.postDelayed(ProgressTaskRunnable(this), 200L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup): f_2 {
        // Inflated without attaching, because the base fragment attaches the returned root itself.
        val inflate = inflater.inflate(2131558561, container, false)
        // id of the view checked last; reported when that view is missing
        var ms = 2131362060
        // ms is advanced just before each lookup, so it always names the view being checked.
        // Example: if the frame layout is found but the next text view is not, ms has already
        // moved to that text view's id and its name is reported.
        val layout = ViewFinder.find(inflate, 2131362060) as FrameLayout?
        if (layout != null) {
            ms = 2131362074
            if (ViewFinder.find(inflate, 2131362074) as AppCompatTextView? != null) {
                ms = 2131362844
                val bar = ViewFinder.find(inflate, 2131362844) as ProgressBar?
                if (bar != null) {
                    ms = 2131362847
                    val textView = ViewFinder.find(inflate, 2131362847) as AppCompatTextView?
                    if (textView != null) {
                        ms = 2131362891
                        if (ViewFinder.find(inflate, 2131362891) as AppCompatImageView? != null) {
                            ms = 2131363049
                            val view2 = ViewFinder.find<View>(inflate, 2131363049)
                            if (view2 != null) {
                                ms = 2131363050
                                val view3 = ViewFinder.find<View>(inflate, 2131363050)
                                if (view3 != null) {
                                    ms = 2131363055
                                    val view4 = ViewFinder.find<View>(inflate, 2131363055)
                                    if (view4 != null) {
                                        ms = 2131363057
                                        val view5 = ViewFinder.find<View>(inflate, 2131363057)
                                        if (view5 != null) {
                                            ms = 2131363181
                                            val view6 = ViewFinder.find<View>(inflate, 2131363181)
                                            if (view6 != null) {
                                                // This is only reached when all nine lookups found
                                                // their view, so the binding never holds a missing
                                                // one.
                                                return LoadingBinding(
                                                    inflate as ConstraintLayout,
                                                    layout,
                                                    bar,
                                                    textView,
                                                    view2,
                                                    view3,
                                                    view4,
                                                    view5,
                                                    view6
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the failure message from the resource name of the id in ms; getResourceName
        // throws its own exception if that id is unknown.
        val resourceName = inflate.resources.getResourceName(ms)
        val sb = StringBuilder()
        sb.append(Strings.getString("", ""))
        sb.append(resourceName)
        throw NullPointerException(sb.toString())
    }

    /**
     * Does nothing unless the host is the new-user search activity, and then defers to that
     * activity's back handling.
     */
    fun restartSearch() {
        val activity = activity
        if (activity is NewUserSearchDeviceActivity) {
            activity.handleBack()
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
