/*
 * Fills a two-line row with a DetailEntry's title as the label and its value beside it; items of
 * any other type fail the cast.
 */
package app.adapter

import app.details.DetailEntry
import app.quickadapter.Adapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import smart.tv.remote.control.roku.R

class TwoLineAdapter : Adapter (R.layout.item_two_line, null) {

    override fun convert (helper: BaseViewHolder, item: Any) {

        val entry = item as DetailEntry
        helper.setText(R.id.text_label, entry.title)
        helper.setText(R.id.text_value, entry.value)

    }

}
