/*
 * On a click, passes the holder's current adapter position and the dialog's sheet to the dialog's
 * listener, redraws the dialog's list, then dismisses the sheet, so the listener runs while the
 * sheet is still open.
 */
package app.adapter

import app.adapter.ListAdapterState as OptionsDialog
import app.util2.ClickListener
import android.view.View

/* 项目选择监听器 */
class ItemSelectListener(
    val dialog: OptionsDialog,
    val holder: OptionsDialog.OptionViewHolder
) : ClickListener() {
    
    override fun onClick(view: View) {
        val position = holder.adapterPosition
        dialog.listener.select(position, dialog.sheet)
        dialog.notifyDataSetChanged()
        dialog.sheet.dismiss()
    }
}
