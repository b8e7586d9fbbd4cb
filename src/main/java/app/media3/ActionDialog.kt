/*
 * Shows a dialog whose layout holds an icon and a label. createBinding inflates the layout and
 * wraps the root and both children in IconLabelBinding2. bindViews casts the binding back to that
 * type to wire the clicks, so it needs createBinding to have run first.
 */
package app.media3

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity as FG_2
import app.ads.ClickHandler
import app.binding.IconLabelBinding2
import androidx.viewbinding.ViewBinding as LayoutBinding
import app.remote.base.BaseRemoteDialog
import text.Strings
import app.ui.CastFragment.PermissionDialogListener
import app.util2.ClickListener
import app.views.ViewFinder

class ActionDialog(
    fragment: FG_2,
    callback: PermissionDialogListener) : BaseRemoteDialog<LayoutBinding>(fragment) {

    interface ActionCallback {
        fun onConfirm()
    }

    companion object {
        const val DEFAULT_POSITION = 0

    }

    val callback: ActionCallback = callback



    override fun createBinding(): LayoutBinding {
        val view = layoutInflater.inflate(2131558513, null, false)

        // A missing child stops creation with a NullPointerException whose message ends with that
        // id's resource name.
        val iconView = ViewFinder.findChild(view, 2131362351) as ImageView?
            ?: throw NullPointerException(
                "${Strings.decode("","")}${view.resources.getResourceName(2131362351)}"
            )

        val labelText = ViewFinder.findChild(view, 2131363356) as TextView?
            ?: throw NullPointerException(
                "${Strings.decode("","")}${view.resources.getResourceName(2131363356)}"
            )

        return IconLabelBinding2(view as LinearLayout, iconView, labelText)
    }

    override fun bindViews() {
        val b = binding as IconLabelBinding2
        b.labelText.setOnClickListener(object : ClickListener() {
            override fun onClick(v: View) {
                // Confirmation is reported before dismiss, so the callback runs while the dialog
                // is still open.
                callback.onConfirm()
                dismiss()
            }
        })
        b.iconView.setOnClickListener(ClickHandler(this, 7))
    }
}
