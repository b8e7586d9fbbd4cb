/*
 * Builds a dialog with two clickable texts and a divider, verifying five required children of its
 * inflated layout before binding them. A missing child aborts creation with an exception naming
 * its resource. bindViews gives the first text an ActionClickListener and the second a
 * ClickDispatcher, each built with this dialog and a numeric code.
 */
package app.dialog

import android.view.View
import android.app.Activity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.TextPairWithDividerBinding
import app.functional.Supplier
import app.remote.base.BaseRemoteDialog
import text.Strings as StringDecoder
import app.ui.handlers.ClickDispatcher
import app.ui.listener.ActionClickListener
import app.views.ViewFinder as ChildViewFinder
import androidx.viewbinding.ViewBinding

class RatingDialog(
    val activity: Activity,
    action: () -> Unit
) : BaseRemoteDialog<ViewBinding>(activity) {

    /**
     * Exposes the constructor's action as a property of the dialog.
     */
    val callback: () -> Unit = action

    companion object {
        const val ZERO_VALUE = 0
    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(2131558500, null, false)
        // Tracks the id of the first required child that could not be found
        var missingId = 2131361908
        // missingId moves forward only after each lookup succeeds, so if only the divider is
        // missing, the name of 2131363487 is reported.
        val closeView = ChildViewFinder.find(view, 2131361908) as AppCompatTextView?
        if (closeView != null) {
            missingId = 2131361985
            val subtitleView = ChildViewFinder.find(view, 2131361985) as AppCompatTextView?
            if (subtitleView != null) {
                missingId = 2131362170
                if (ChildViewFinder.find(view, 2131362170) as AppCompatTextView? != null) {
                    missingId = 2131362171
                    if (ChildViewFinder.find(view, 2131362171) as AppCompatTextView? != null) {
                        missingId = 2131363487
                        val divider = ChildViewFinder.find<View>(view, 2131363487)
                        if (divider != null) {
                            // The two middle text views are only checked; the binding holds the
                            // first, second and fifth children.
                            return TextPairWithDividerBinding(
                                view as ConstraintLayout,
                                closeView,
                                subtitleView,
                                divider
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }

    override fun bindViews() {
        // The cast relies on createBinding having produced this binding type.
        val b = binding as TextPairWithDividerBinding

        b.titleText.setOnClickListener(
            ActionClickListener(this, 7)
        )

        b.subtitleText.setOnClickListener(
            ClickDispatcher(this, 9)
        )
    }
}
