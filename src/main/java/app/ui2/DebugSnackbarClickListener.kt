/*
 * Shows a long snackbar when a DebugActivity view is clicked, anchored to a view found by id, with
 * a no-op action whose text comes from a string resource. With empty text the action button is
 * hidden and its listener cleared; otherwise it is shown with that text and a
 * SnackbarActionListener wrapper. The message TextView gets uniform auto-sizing just before show.
 */
package app.ui2

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.adapter.SwitchListAdapter
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import actions.SnackbarActionListener
import textsize.AutoSizeHelper
import smart.tv.remote.control.roku.activity.DebugActivity

class DebugSnackbarClickListener(val activity: DebugActivity) : SwitchListAdapter.CheckedListenerBase() {

    override fun onClick(view: View) {
        val dvActivity = activity
        val view2 = dvActivity.findViewById<View>(2131362504)
        val snackbar = Snackbar.make(view2!!, "", Snackbar.LENGTH_LONG)
        val string = dvActivity.resources.getString(2131821160)
        val listener = NoOpClickListener()
        val snackbarView = snackbar.view
        // Assumes the snackbar view's first child is a SnackbarContentLayout; any other layout
        // makes this cast throw.
        val button = ((snackbarView as android.view.ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView
        if (TextUtils.isEmpty(string)) {
            button.setVisibility(8)
            button.setOnClickListener(null)
            snackbar.setAction(string, listener)
        } else {
            snackbar.setAction(string, listener)
            button.setVisibility(0)
            button.setText(string)
            button.setOnClickListener(SnackbarActionListener(snackbar, listener))
        }
        val textView = snackbarView.findViewById<TextView>(2131362999)
        AutoSizeHelper.setAutoSizeUniform(textView, 4, 20, 2, 2)
        snackbar.show()
    }
}
