package app.ui2

import android.view.View
import smart.tv.remote.control.roku.activity.FAQActivity

class MenuClickListener(
    private val listener: FAQActivity.HitAdapter.HitViewHolder,
    private val position: Int,
    private val item: FaqItem
) : View.OnClickListener {

    override fun onClick(v: View) {
        listener.toggle(position, item)
    }
}
