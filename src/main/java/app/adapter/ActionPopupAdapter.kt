/*
 * Shows a list of VisitRecord rows, each with an icon, a title and the record's URL, and routes
 * taps to an ActionListener. A tap on the row plays the record. A tap on the icon goes to an
 * ActionClickListener built from the holder and this adapter. The popupWindow field is shared with
 * ItemActionClickListener, which calls onRemove and then dismisses it, so whoever opens the popup
 * must store it here first.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailRowBinding
import app.browser.VisitRecord
import app.remote.base.BaseAdapter2
import app.remote.base.BindingViewHolder
import text.Strings
import app.views.ViewFinder
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.IPTVWebActivity

class ActionPopupAdapter(context: Context, listener: ActionListener) : BaseAdapter2<VisitRecord, DetailRowBinding>() {

    @JvmField
    val context: Context
    @JvmField
    val listener: ActionListener
    @JvmField
    var popupWindow: PopupWindow? = null

    init {
        this.context = context
        this.listener = listener
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<*> {

        val view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.detail_row, parent, false)
        // id of the child view being looked up, reported if it is missing
        var missingId = R.id.icon
        val icon = ViewFinder.find(view, R.id.icon) as AppCompatImageView?
        if (icon != null) {

            missingId = R.id.title
            val title = ViewFinder.find(view, R.id.title) as TextView?
            if (title != null) {

                missingId = R.id.value
                val value = ViewFinder.find(view, R.id.value) as TextView?
                if (value != null) {

                    val layout = view as LinearLayout
                    val binding = DetailRowBinding(layout,
                        icon,
                        title,
                        value)
                    return BindingViewHolder(binding)

                }

            }

        }
        // Reached only when a lookup returned null; missingId then still names that child, so the
        // exception reports the first absent view, e.g. R.id.title if the icon was found but the
        // title was not.
        val resourceName = view.getResources().getResourceName(missingId)
        throw NullPointerException(Strings.of("", "") + resourceName)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {

        val viewHolder = holder as BindingViewHolder<*>
        val visitRecord = getItem(position) as VisitRecord?
        if (visitRecord != null) {

            val binding = viewHolder.binding as DetailRowBinding
            binding.titleText.setText(visitRecord.title)
            binding.valueText.setText(visitRecord.url)
            // The position is read again at tap time instead of using the bound position, so a row
            // that moved after binding still plays its current record; a null item is ignored.
            viewHolder.itemView.setOnClickListener { getItem(viewHolder.adapterPosition)?.let { listener.onPlay(it) } }
            binding.icon.setOnClickListener(ActionClickListener(viewHolder, this))

        }

    }

    interface ActionListener {

        fun onEdit(item: VisitRecord)
        fun onPlay(item: VisitRecord)
        fun onRemove(item: VisitRecord)

    }

}
