/*
 * Forwards a click on a FAQ row to the view holder's toggle, passing the row's index and item.
 */
package app.ui2

import android.view.View
import smart.tv.remote.control.roku.activity.FAQActivity

class FaqItemClickListener2(
    private val listener: FAQActivity.HitAdapter.HitViewHolder,
    private val index: Int,
    private val item: FaqItem
) : View.OnClickListener {

    override fun onClick(view: View) {
        listener.toggle(index, item)
    }
}
