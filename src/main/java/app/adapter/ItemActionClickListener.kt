/*
 * Handles the remove choice in a row's popup: it reports the stored record to the adapter's
 * listener through onRemove, then closes the popup if the adapter still holds one.
 */
package app.adapter

import android.view.View
import app.browser.VisitRecord
import app.util2.ClickListener

class ItemActionClickListener(adapter: ActionPopupAdapter, item: VisitRecord) :
    ClickListener() {

    @JvmField
    val adapter: ActionPopupAdapter
    @JvmField
    val item: VisitRecord

    init {
        this.adapter = adapter
        this.item = item
    }

    override fun onSingleClick(view: View) {
        val adapter = this.adapter
        adapter.listener.onRemove(this.item)
        val popupWindow = adapter.popupWindow
        popupWindow?.dismiss()
    }

}
