/*
 * Lists playlists as single coloured text rows and marks the first item as loaded each time a new
 * list is set. setItems replaces the contents, then onBindViewHolder takes the label from the
 * path, or from castType when the path is empty, and the colour and font from the loaded flag.
 * isUpdating is true only while setItems runs.
 */
package app.adapter

import app.binding.ColorTextBinding
import text.Strings as StringCipher
import app.remote.base.BaseAdapter2
import app.remote.base.BindingViewHolder
import app.media3.Playlist
import app.dispatch2.FontLoader
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.CastsActivity
import smart.tv.remote.control.roku.widget.ColorChangeTextView

/* 投射列表适配器 */
class CastListAdapter : BaseAdapter2<Playlist, ColorTextBinding>() {
    
    /**
     * Chooses the fallback label for rows with an empty path: DEVICES shows the unknown string,
     * every other mode the home string.
     */
    var castType: CastsActivity.Mode = CastsActivity.Mode.DEVICES
    
    /**
     * Starts true and is cleared at the end of each setItems.
     */
    var isUpdating = true
    
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<*> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.color_text, parent, false)
        val colorText = ViewBindings.findChildViewById<ColorChangeTextView>(view, R.id.color_text)
        // The layout must contain the color_text child; otherwise creation fails with an exception
        // naming that resource.
        if (colorText == null) {
            val resourceName = view.resources.getResourceName(R.id.color_text)
            throw NullPointerException(StringCipher.decode("", "") + resourceName)
        }
        val binding = ColorTextBinding(view as LinearLayout, colorText)
        val holder = BindingViewHolder(binding)
        return holder
    }
    
    override fun setItems(playlists: List<Playlist>?) {
        isUpdating = true
        items.clear()
        // A null or empty list leaves the adapter empty instead of failing.
        if (playlists != null && !playlists.isEmpty()) {
            items.addAll(playlists)
        }
        // If getItem(0) returns an item it is flagged loaded, so after each new list the first row
        // draws in white bold.
        val playlist = getItem(0) as Playlist?
        if (playlist != null) {
            playlist.loaded = true
        }
        notifyDataSetChanged()
        
        isUpdating = false
    }
    
    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        val viewHolder = holder as BindingViewHolder<*>
        // A null item leaves the row as it was last bound.
        val playlist = getItem(position) as Playlist? ?: return
        
        if (TextUtils.isEmpty(playlist.path)) {
            if (castType == CastsActivity.Mode.DEVICES) {
                (viewHolder.binding as ColorTextBinding).colorText.text = viewHolder.itemView.resources.getString(R.string.unknonw)
            } else {
                (viewHolder.binding as ColorTextBinding).colorText.text = viewHolder.itemView.resources.getString(R.string.Home)
            }
        } else {
            (viewHolder.binding as ColorTextBinding).colorText.text = playlist.path
        }
        
        // Loaded rows use white bold text, others the secondary colour in regular weight; both
        // branches set colour and font, so a recycled row never keeps the previous row's style.
        if (playlist.loaded) {
            val colorBinding = viewHolder.binding as ColorTextBinding
            colorBinding.colorText.setTextColor(viewHolder.itemView.resources.getColor(R.color.white))
            colorBinding.colorText.typeface = FontLoader.load(R.font.bold, viewHolder.itemView.context)
        } else {
            val colorBinding = viewHolder.binding as ColorTextBinding
            colorBinding.colorText.setTextColor(viewHolder.itemView.resources.getColor(R.color.other_main_color2))
            colorBinding.colorText.typeface = FontLoader.load(R.font.regular, viewHolder.itemView.context)
        }
        
        // Row clicks are handled through the base adapter.
        attachClickListener(viewHolder as BindingViewHolder<ColorTextBinding>)
    }
}
