/*
 * Shows file entries as rows of icon and label from the label_row layout. Holders are built by
 * looking up the two children by hand and fail with the missing child's name. Each bind sets the
 * entry's path as the label and its size field as the icon's drawable resource ID, and row clicks
 * go to an item click listener built with this adapter and the holder.
 */
package app.adapter

import app.binding.LabelRowBinding
import text.Strings as StringCipher
import app.remote.base.BaseAdapter2
import app.remote.base.BindingViewHolder
import app.remote.base.ItemClickListener
import app.browser.FileEntry
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import smart.tv.remote.control.roku.R

/* 图标文本适配器 */
class IconTextAdapter(activity: FragmentActivity) : BaseAdapter2<FileEntry, LabelRowBinding>() {
    
    /**
     * Inflation uses this activity context rather than the parent's.
     */
    val activity: Context = activity
    
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<*> {
        val view = LayoutInflater.from(activity).inflate(R.layout.label_row, parent, false)
        // id follows the lookup in progress, so the exception below names whichever child is
        // missing.
        var id = R.id.row_icon
        val iconView = ViewBindings.findChildViewById<ImageView>(view, R.id.row_icon)
        if (iconView != null) {
            id = R.id.label
            val labelView = ViewBindings.findChildViewById<TextView>(view, R.id.label)
            if (labelView != null) {
                val layout = view as LinearLayout
                val binding = LabelRowBinding(layout, iconView, labelView)
                return BindingViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(StringCipher.decode("", "") + resourceName)
    }
    
    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        val textHolder = holder as BindingViewHolder<*>
        // Null items leave the row unbound.
        val fileItem = getItem(position) as FileEntry? ?: return
        val view = textHolder.binding as LabelRowBinding
        
        // 设置文件名和图标
        view.label.text = fileItem.path
        // size is passed as a drawable resource ID, so entries shown here must carry one in that
        // field.
        view.icon.setImageResource(fileItem.size)
        
        // 设置项点击事件
        textHolder.itemView.setOnClickListener(ItemClickListener(this, textHolder))
    }
}
