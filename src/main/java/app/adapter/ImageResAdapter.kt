/*
 * Lists drawable resource ids through the quick adapter base, each shown in the image view of
 * item_rect_image.
 */
package app.adapter

import app.quickadapter.Adapter
import text.Strings as FrameeAdjust
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import smart.tv.remote.control.roku.R

class ImageResAdapter : Adapter(R.layout.item_rect_image, null) {

    /**
     * Shows the item's drawable resource in the image view.
     */
    override fun convert(helper: BaseViewHolder, item: Any) {
        // Any Number item is accepted and truncated to Int; any other type throws
        // ClassCastException.
        val resID = (item as Number).toInt()
        FrameeAdjust.decode("", "")
        helper.setImageResource(R.id.image, resID)
    }
}
