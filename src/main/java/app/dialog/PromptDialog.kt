/*
 * Builds a prompt dialog from an inflated layout, checking its required children by hand before
 * wrapping the root and title in a binding. bindViews attaches a click handler to the image child
 * and, when the dialog is dismissed, passes the root view and the dialog to the base clickListener
 * if one is set.
 */
package app.dialog

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.ClickHandler
import app.binding.TextOnlyBinding
import app.remote.base.BaseRemoteDialog
import text.Strings as StringDecoder
import app.views.ViewFinder as ChildViewFinder
import androidx.viewbinding.ViewBinding

class PromptDialog(
    context: Context
) : BaseRemoteDialog<ViewBinding>(context) {

    companion object {
        const val ZERO_VALUE = 0
    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(2131558502, null, false)
        // Tracks the id of the first required child that could not be found
        var missingId = 2131362357
        // Each found child moves missingId to the next one; with image and title present but the
        // third child absent, it stays 2131363375 and that resource name goes into the exception.
        if (ChildViewFinder.find(view, 2131362357) as AppCompatImageView? != null) {
            missingId = 2131363361
            val titleView = ChildViewFinder.find(view, 2131363361) as AppCompatTextView?
            if (titleView != null) {
                missingId = 2131363375
                if (ChildViewFinder.find(view, 2131363375) as AppCompatTextView? != null) {
                    missingId = 2131363456
                    if (ChildViewFinder.find(view, 2131363456) as AppCompatTextView? != null) {
                        // The last two children are only checked, not kept in the binding.
                        return TextOnlyBinding(view as ConstraintLayout, titleView)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }

    override fun bindViews() {
        val binding = this.binding as TextOnlyBinding
        binding.root.findViewById<android.view.View>(2131362357)?.setOnClickListener(ClickHandler(this, 9))
        setOnDismissListener { clickListener?.invoke(binding.root, this) }
    }

    object PromptDialogFactory {

        /**
         * Unlike LanguageDialog's factory, this one does not call initView.
         */
        @JvmStatic
        fun create(context: Context): PromptDialog =
            PromptDialog(context)
    }
}
