/*
 * Builds and wires a small menu dialog with a close icon and two text actions. createBinding
 * inflates the layout, checks that every expected view exists, and wraps the root, the close icon
 * and the two option texts in an IconDualTextBinding. bindViews then attaches the click handlers.
 * The second option clears Defaults.defaultLabel and reloads the web view of a BrowserFragment
 * found by tag, and the first starts ActivityFeedback.Launcher2. Every action ends by dismissing
 * the dialog, and both actions need the dialog's hostContext to be a FragmentActivity.
 */
package app.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.binding.IconDualTextBinding
import app.binding.WebViewBinding
import app.browser.Defaults
import app.remote.base.BaseRemoteDialog
import text.Strings
import app.ui.BrowserFragment
import app.util2.ClickListener
import app.views.ViewFinder as ViewLookup
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.ActivityFeedback
import smart.tv.remote.control.roku.activity.BrowserActivity
import smart.tv.remote.control.roku.base.BaseApp
import androidx.viewbinding.ViewBinding as f_2

class BrowserMenuDialog(context: Context, host: MenuListener) :
    BaseRemoteDialog<f_2>(context) {

    val host: MenuListener = host

    companion object {
        const val INITIAL_STATE: Int = 0
    }

    override fun createBinding(): f_2 {
        val view = layoutInflater.inflate(R.layout.dialog_browser_menu, null, false)
        // A missing view fails fast with a NullPointerException whose message ends in the view's
        // resource name, so layout mistakes show up as soon as the dialog is built.
        val icon = ViewLookup.find<AppCompatImageView>(view, R.id.iv_close)
            ?: throw NullPointerException(Strings.decode("", "") + view.resources.getResourceName(R.id.iv_close))

        // The two labels and iv_menu_icon are only checked for presence; the binding keeps none of
        // them.
        ViewLookup.find<AppCompatTextView>(view, R.id.tv_menu_label_1)
            ?: throw NullPointerException(Strings.decode("", "") + view.resources.getResourceName(R.id.tv_menu_label_1))

        ViewLookup.find<AppCompatTextView>(view, R.id.tv_menu_label_2)
            ?: throw NullPointerException(Strings.decode("", "") + view.resources.getResourceName(R.id.tv_menu_label_2))

        ViewLookup.find<ImageView>(view, R.id.iv_menu_icon)
            ?: throw NullPointerException(Strings.decode("", "") + view.resources.getResourceName(R.id.iv_menu_icon))

        val titleTextView = ViewLookup.find<TextView>(view, R.id.tv_menu_option_1)
            ?: throw NullPointerException(Strings.decode("", "") + view.resources.getResourceName(R.id.tv_menu_option_1))

        val subtitle = ViewLookup.find<TextView>(view, R.id.tv_menu_option_2)
            ?: throw NullPointerException(Strings.decode("", "") + view.resources.getResourceName(R.id.tv_menu_option_2))

        // The layout root must be a LinearLayout, or this cast throws ClassCastException.
        val binding = IconDualTextBinding(
            view as LinearLayout,
            icon,
            titleTextView,
            subtitle
        )
        return binding
    }

    override fun bindViews() {
        // Back presses and outside touches do not close the dialog; only the close icon or one of
        // the two actions does.
        setCancelable(false)

        val menuBinding = binding as IconDualTextBinding
        // 8 is Paint.UNDERLINE_TEXT_FLAG
        menuBinding.title.paint.setFlags(8)
        // setFlags replaces the whole flag set, so anti-aliasing has to be turned back on after
        // the underline is set.
        menuBinding.title.paint.isAntiAlias = true

        menuBinding.icon.setOnClickListener(object : ClickListener() {
            override fun onViewClick(view: View) {
                this@BrowserMenuDialog.dismiss()
            }
        })

        menuBinding.subtitle.setOnClickListener(object : ClickListener() {
            override fun onViewClick(view: View) {
                val listener = host
                // Throws ClassCastException unless the dialog's hostContext is a FragmentActivity.
                val activity = hostContext as androidx.fragment.app.FragmentActivity

                Defaults.defaultLabel = ""
                val fragment = activity.supportFragmentManager.findFragmentByTag(
                    Strings.decode("", "")
                )
                // With no fragment under that tag, or a fragment of another type, nothing reloads
                // but the dialog still dismisses.
                if (fragment is BrowserFragment) {
                    val binding = fragment.binding as WebViewBinding
                    val myView = binding.web
                    myView?.reload()
                }
                this@BrowserMenuDialog.dismiss()
            }
        })

        menuBinding.title.setOnClickListener(object : ClickListener() {
            override fun onViewClick(view: View) {
                val listener = host
                val activity = hostContext as androidx.fragment.app.FragmentActivity

                val ax = BaseApp.openCountLimit
                ActivityFeedback.Launcher2.start(activity, ax, 12, null)
                this@BrowserMenuDialog.dismiss()
            }
        })
    }

    interface MenuListener
}

private val IconDualTextBinding.title get() = text1
private val IconDualTextBinding.subtitle get() = text2
private val IconDualTextBinding.icon get() = image
