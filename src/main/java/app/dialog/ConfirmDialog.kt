/*
 * Shows a confirmation dialog with two text actions and reports the outcome to an optional
 * ConfirmListener. createBinding checks the layout's views and keeps the root and both action
 * texts. bindViews gives each action its own click listener, and each listener holds this dialog.
 * dismissWithConfirm and dismissWithCancel notify the listener before closing.
 */
package app.dialog

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.binding.RelativeTextBinding
import app.remote.base.BaseRemoteDialog
import text.Strings
import app.ui.listener.ActionClickListener
import app.ui.listener.IdClickDispatcher
import app.views.ViewFinder as ViewLookup
import smart.tv.remote.control.roku.R
import androidx.viewbinding.ViewBinding as f_2

class ConfirmDialog(activity: FragmentActivity) : BaseRemoteDialog<f_2>(activity) {

    companion object {
        const val INITIAL_STATE: Int = 0
    }

    var listener: ConfirmListener? = null

    override fun createBinding(): f_2 {
        val view = layoutInflater.inflate(R.layout.dialog_confirm, null, false)
        // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
        val root = view as RelativeLayout
        val titleTextView = ViewLookup.find<TextView>(view, R.id.tv_action_primary)
            ?: throw NullPointerException(Strings.decode("", "") + view.resources.getResourceName(R.id.tv_action_primary))

        // Only checked for presence, the binding does not keep it.
        ViewLookup.find<TextView>(view, R.id.tv_title)
            ?: throw NullPointerException(Strings.decode("", "") + view.resources.getResourceName(R.id.tv_title))

        val cancelTextView = ViewLookup.find<TextView>(view, R.id.tv_action_secondary)
            ?: throw NullPointerException(Strings.decode("", "") + view.resources.getResourceName(R.id.tv_action_secondary))

        val bindingInstance = RelativeTextBinding(root, titleTextView, cancelTextView)
        return bindingInstance
    }

    override fun bindViews() {
        val binding = super.binding as RelativeTextBinding

        binding.titleText.setOnClickListener(IdClickDispatcher(this, 9))
        binding.subtitleText.setOnClickListener(ActionClickListener(this, 8))
    }

    /**
     * Notifies the listener before dismissing; with no listener set, it only dismisses.
     */
    fun dismissWithConfirm() {
        listener?.onConfirm()
        super.dismiss()
    }

    fun dismissWithCancel() {
        listener?.onCancel()
        super.dismiss()
    }

    /**
     * A plain dismiss calls neither listener method.
     */
    override fun dismiss() {
        super.dismiss()
    }

    interface ConfirmListener {
        fun onConfirm()
        fun onCancel()
    }
}
