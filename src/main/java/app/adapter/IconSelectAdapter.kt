/*
 * Presents a fixed set of icon resource IDs, three to a row, and tracks one selected index. The
 * icon array is copied into the item list at construction, and position starts at 0, so the first
 * icon begins selected. A row click stores the clicked adapter position and reports it to the
 * listener; the adapter does not redraw itself, so the highlight moves only when rows are bound
 * again.
 */
package app.adapter

import app.binding.CheckItemBinding
import text.Strings as StringCipher
import app.remote.base.BaseAdapter2
import app.remote.base.BindingViewHolder
import app.billing.listener.AppUtils
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.EditRemoteActivity

/* 图标选择适配器 */
class IconSelectAdapter(
    val context: Context,
    iconArray: IntArray,
    listener: PositionListener
) : BaseAdapter2<Int, CheckItemBinding>() {
    
    /**
     * Index of the selected icon; each bound position is compared with it to choose the border and
     * the check state.
     */
    var position = 0
    
    val listener: PositionListener = listener
    
    /**
     * Items are boxed Ints in array order, so positions match indices in iconArray.
     */
    init {
        val iconList = ArrayList<Int>()
        iconArray.forEach { iconList.add(it) }
        items.addAll(iconList)
    }
    
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<*> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.check_item, parent, false)
        // id follows the lookup in progress, so a missing child is reported by name in the
        // exception below.
        var id = R.id.check_box
        val checkBox = ViewBindings.findChildViewById<CheckBox>(view, R.id.check_box)
        if (checkBox != null) {
            id = R.id.icon_view
            val iconView = ViewBindings.findChildViewById<ImageView>(view, R.id.icon_view)
            if (iconView != null) {
                val layout = view as ConstraintLayout
                val binding = CheckItemBinding(layout, checkBox, iconView)
                // 一行三项，按屏幕宽度减去各边距后计算项宽
                val itemWidth = ((AppUtils.getRealScreenWidth(context)
                        - context.resources.getDimensionPixelOffset(R.dimen.page_margin) * 2
                        - context.resources.getDimensionPixelOffset(R.dimen.list_padding) * 2
                        - context.resources.getDimensionPixelOffset(R.dimen.item_margin) * 2) / 3.0f).toInt()
                // Applies the width computed above: screen width minus two each of page margin,
                // list padding and item margin, divided by three; e.g. 1080 with 32, 16 and 8
                // gives (1080 - 112) / 3 = 322 after truncation.
                val layoutParams = layout.layoutParams
                layoutParams.width = itemWidth
                layout.layoutParams = layoutParams
                return BindingViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(StringCipher.decode("", "") + resourceName)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        val viewHolder = holder as BindingViewHolder<*>
        val checkItemBinding = viewHolder.binding as CheckItemBinding
        val imageView = checkItemBinding.iconView
        // Items are drawable resource IDs, read back as Number and set directly on the image.
        val icon = getItem(position) as Number
        
        imageView.setImageResource(icon.toInt())
        
        if (this.position == position) {
            // 选中状态
            viewHolder.itemView.setBackgroundResource(R.drawable.border_selected)
            checkItemBinding.checkBox.isChecked = true
        } else {
            // 未选中状态
            viewHolder.itemView.setBackgroundResource(R.drawable.border_default)
            checkItemBinding.checkBox.isChecked = false
        }
        
        // Uses adapterPosition at click time rather than the bound position, so the stored index
        // matches the row even after items move.
        viewHolder.itemView.setOnClickListener { this.position = viewHolder.adapterPosition; listener.onSelected(this.position) }
    }
    
    /* 位置监听器接口 */
    interface PositionListener {
        /**
         * Called with the newly selected index on every click, including a click on the icon that
         * is already selected.
         */
        fun onSelected(position: Int)
    }
}
