package app.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.media3.SelectionModel
import app.ui.listeners.ItemClickListener
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import smart.tv.remote.control.roku.cast.MediaItem

/** The strip of photo thumbnails under the photo pager: the selected one fully opaque, the others dimmed. */
class ThumbnailAdapter : BaseQuickAdapter<MediaItem, BaseViewHolder>(0) {

    @JvmField
    var itemListener: ItemClickListener? = null

    val items: MutableList<MediaItem>
        get() = data

    fun submitList(list: List<MediaItem>) {
        setList(list)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val size = (64 * parent.resources.displayMetrics.density).toInt()
        val margin = (4 * parent.resources.displayMetrics.density).toInt()
        val image = ImageView(parent.context)
        val params = RecyclerView.LayoutParams(size, size)
        params.setMargins(margin, margin, margin, margin)
        image.layoutParams = params
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        return BaseViewHolder(image)
    }

    override fun convert(holder: BaseViewHolder, item: MediaItem) {
        val image = holder.itemView as ImageView
        Glide.with(image).load(item.url).centerCrop().into(image)
        image.alpha = if (SelectionModel.instance.selectedItem == item) 1f else 0.5f
        image.setOnClickListener { view ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) itemListener?.onItemClick(this, view, position)
        }
    }
}
