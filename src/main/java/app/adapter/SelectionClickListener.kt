/*
 * On a click, reads the holder's current adapter position and, if the selector accepts it as
 * valid, notifies the optional item listener with the item and position, then records that
 * position as the selected index.
 */
package app.adapter

import app.binding.TitleBarBinding
import app.remote.base.BindingViewHolder
import app.util2.ClickListener
import android.view.View

/* 选择点击监听器 */
class SelectionClickListener(
    val holder: BindingViewHolder<TitleBarBinding>,
    val selector: SingleChoiceAdapter
) : ClickListener() {
    
    override fun onClick(view: View) {
        val position = holder.adapterPosition
        // Invalid positions do nothing; the listener runs before selectedIndex changes, so during
        // the callback selectedIndex still holds the previous selection.
        if (selector.isValidPosition(position)) {
            selector.itemListener?.onItemClick(selector.getItem(position), position)
            selector.selectedIndex = position
        }
    }
}
