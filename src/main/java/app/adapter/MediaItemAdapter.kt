/*
 * Shows media items as cover thumbnails with an optional duration label. Holders are built by
 * looking up the icon and duration views by hand and fail with the missing view's name. Each bind
 * loads the cover from the item's URL with a crop followed by small rounded corners, shows the
 * formatted duration only for media type 1, and registers the row click through the base adapter.
 */
package app.adapter

import app.binding.IconLabelBinding
import text.Strings as StringCipher
import app.remote.base.BaseAdapter2
import app.remote.base.BindingViewHolder
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CircleCrop
import app.media3.MediaUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as ResizeTransform
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.cast.MediaItem
import app.billing.listener.AppUtils

/* 媒体项适配器 */
class MediaItemAdapter : BaseAdapter2<MediaItem, IconLabelBinding>() {
    
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<*> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.icon_label, parent, false)
        // id records which child is being looked up, so the exception names the one that is
        // absent.
        var id = R.id.icon_view
        val iconView = ViewBindings.findChildViewById<ImageView>(view, R.id.icon_view)
        if (iconView != null) {
            id = R.id.duration
            val durationView = ViewBindings.findChildViewById<TextView>(view, R.id.duration)
            if (durationView != null) {
                val binding = IconLabelBinding(view as ConstraintLayout, iconView, durationView)
                return BindingViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(StringCipher.decode("", "") + resourceName)
    }
    
    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        val mediaHolder = holder as BindingViewHolder<*>
        // Null items leave the row unbound.
        val mediaItem = getItem(position) as MediaItem? ?: return
        val view = mediaHolder.binding as IconLabelBinding
        
        // 加载封面图片
        Glide.with(mediaHolder.itemView.context)
            .load(mediaItem.url)
            .transform(CircleCrop(), 
                ResizeTransform(AppUtils.dpToPx(mediaHolder.itemView.context, 2f)))
            .into(view.icon)
        
        // 设置时长
        if (mediaItem.mediaType == 1) {
            // Type 1 items show the formatted duration; every other type hides the label with GONE
            // so it takes no space, and because both branches set visibility a recycled row never
            // keeps the old state.
            view.text.visibility = View.VISIBLE
            view.text.text = MediaUtils.formatDuration(mediaItem.duration)
        } else {
            view.text.visibility = View.GONE
        }
        
        // 设置项点击事件
        attachClickListener(mediaHolder as BindingViewHolder<IconLabelBinding>)
    }
}
