package app.adapter

import android.content.Context
import app.browser.MediaEntry
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import smart.tv.remote.control.roku.R

/** The browser history list: a page's name over its address. */
class ImageListAdapter(val context: Context) : BaseQuickAdapter<MediaEntry, BaseViewHolder>(R.layout.item_two_line) {

    var onItemClickListener: OnItemClickListener? = null
        @JvmName("assignOnItemClickListener") set(value) {
            field = value
            setOnItemClickListener(value)
        }

    var onItemLongClickListener: OnItemLongClickListener? = null

    fun setNewData(list: List<Any?>?) {
        setList(list?.filterIsInstance<MediaEntry>())
    }

    override fun convert(holder: BaseViewHolder, item: MediaEntry) {
        holder.setText(R.id.text_label, if (item.name.isNullOrEmpty()) item.url else item.name)
        holder.setText(R.id.text_value, item.url)
        holder.itemView.setOnLongClickListener { v ->
            val position = holder.bindingAdapterPosition
            position != androidx.recyclerview.widget.RecyclerView.NO_POSITION &&
                onItemLongClickListener?.onItemLongClick(this, v, position) == true
        }
    }
}
