/*
 * Shows an information dialog built from a LinearLayout with a close icon, two action texts and
 * six fixed text lines. createBinding checks that all of these views exist but keeps only the
 * root, the icon and the two action texts in a LinearImageTextBinding. bindViews gives the icon,
 * the subtitle and the underlined title separate click listeners, each holding this dialog.
 * dismissWithConfirm notifies the optional InfoListener before closing.
 */
package app.dialog

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ads.ClickHandler
import app.binding.LinearImageTextBinding
import app.feedback.ClickRouter
import app.remote.base.BaseRemoteDialog
import text.Strings
import app.ui.listener.IdClickDispatcher
import app.views.ViewFinder as ViewLookup
import smart.tv.remote.control.roku.R
import androidx.viewbinding.ViewBinding as f_2

class InfoDialog(activity: FragmentActivity) : BaseRemoteDialog<f_2>(activity) {

    companion object {
        const val INITIAL_STATE: Int = 0
    }

    var listener: InfoListener? = null

    override fun createBinding(): f_2 {
        val view = layoutInflater.inflate(R.layout.dialog_info, null, false)

        // Each lookup throws a NullPointerException carrying the missing view's resource name, so
        // the dialog cannot be built from an incomplete layout.
        val iconView = ViewLookup.find<ImageView>(view, R.id.iv_close)
            ?: throw NullPointerException(Strings.decode("", "") + view.resources.getResourceName(R.id.iv_close))

        // The six tv_line views are only checked for presence; nothing here sets or keeps them.
        ViewLookup.find<TextView>(view, R.id.tv_line_1)
            ?: throw NullPointerException(Strings.decode("", "") + view.resources.getResourceName(R.id.tv_line_1))

        ViewLookup.find<TextView>(view, R.id.tv_line_2)
            ?: throw NullPointerException(Strings.decode("", "") + view.resources.getResourceName(R.id.tv_line_2))

        ViewLookup.find<TextView>(view, R.id.tv_line_3)
            ?: throw NullPointerException(Strings.decode("", "") + view.resources.getResourceName(R.id.tv_line_3))

        val titleView = ViewLookup.find<TextView>(view, R.id.tv_info_primary)
            ?: throw NullPointerException(Strings.decode("", "") + view.resources.getResourceName(R.id.tv_info_primary))

        val subtitleTextView = ViewLookup.find<TextView>(view, R.id.tv_info_secondary)
            ?: throw NullPointerException(Strings.decode("", "") + view.resources.getResourceName(R.id.tv_info_secondary))

        ViewLookup.find<TextView>(view, R.id.tv_line_4)
            ?: throw NullPointerException(Strings.decode("", "") + view.resources.getResourceName(R.id.tv_line_4))

        ViewLookup.find<TextView>(view, R.id.tv_line_5)
            ?: throw NullPointerException(Strings.decode("", "") + view.resources.getResourceName(R.id.tv_line_5))

        ViewLookup.find<TextView>(view, R.id.tv_line_6)
            ?: throw NullPointerException(Strings.decode("", "") + view.resources.getResourceName(R.id.tv_line_6))

        // Throws ClassCastException if the layout root is not a LinearLayout.
        val waxbinding = LinearImageTextBinding(
            view as LinearLayout,
            iconView,
            titleView,
            subtitleTextView
        )
        return waxbinding
    }

    override fun bindViews() {
        val binding = super.binding as LinearImageTextBinding
        binding.icon.setOnClickListener(ClickHandler(this, 8))
        binding.subtitle.setOnClickListener(ClickRouter(this, 10))
        // 8 is Paint.UNDERLINE_TEXT_FLAG
        binding.title.paint.setFlags(8)
        // Anti-aliasing is set again because setFlags(8) cleared every other paint flag.
        binding.title.paint.isAntiAlias = true
        binding.title.setOnClickListener(IdClickDispatcher(this, 7))
    }

    /**
     * With no listener set, this only dismisses; a plain dismiss never calls onAction.
     */
    fun dismissWithConfirm() {
        listener?.onAction()
        super.dismiss()
    }

    interface InfoListener {
        fun onAction()
    }
}
