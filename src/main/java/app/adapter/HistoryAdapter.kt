/*
 * Shows history rows with a site icon, name and URL, built from the header item layout. Each bind
 * loads the icon through Glide from a host formatted from the entry's URL, with rounded corners
 * and a movie placeholder, then wires the badge to an image click listener and the whole row to
 * the base adapter's click handling.
 */
package app.adapter

import app.binding.HeaderItemBinding
import com.bumptech.glide.request.RequestOptions as ImageOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as ResizeTransform
import app.remote.base.BaseAdapter2
import app.remote.base.BindingViewHolder
import app.remote.base.ImageClickListener
import app.browser.MediaEntry
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.cast.PlaylistUtils

/* 历史记录适配器 */
class HistoryAdapter(val context: Context) : BaseAdapter2<MediaEntry, HeaderItemBinding>() {
    
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<*> {
        val view = LayoutInflater.from(context).inflate(R.layout.header_item, parent, false)
        val binding = HeaderItemBinding.bind(view)
        return BindingViewHolder(binding)
    }
    
    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        val historyHolder = holder as BindingViewHolder<*>
        // Rows whose item is null are left unbound.
        val history = getItem(position) as MediaEntry? ?: return
        val view = historyHolder.binding as HeaderItemBinding
        
        // 加载图标
        Glide.with(context)
            .load(PlaylistUtils.formatHost(history.url))
            .apply(ImageOptions.bitmapTransform(ResizeTransform(24)))
            .placeholder(R.drawable.ic_movie)
            .into(view.icon)
        
        // 设置文本
        view.title.text = history.name
        // The subtitle shows the full URL, while the icon above is loaded from only its formatted
        // host.
        view.subtitle.text = history.url
        
        // 图标按钮点击事件
        view.badge.setOnClickListener(ImageClickListener(this, historyHolder, view.badge))
        
        // 设置项点击事件
        attachClickListener(historyHolder as BindingViewHolder<HeaderItemBinding>)
    }
}
