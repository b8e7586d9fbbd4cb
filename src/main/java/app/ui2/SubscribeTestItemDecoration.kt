/*
 * Sets the left gap of each item in the subscribe test list: the first item gets dp_18 and every
 * other item gets dp_12.
 */
package app.ui2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.SubscribeTestABActivity

class SubscribeTestItemDecoration(
    private val activity: SubscribeTestABActivity
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A view being removed reports NO_POSITION (-1), so it gets the dp_12 gap.
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            outRect.left = activity.resources.getDimensionPixelSize(R.dimen.dp_18)
        } else {
            outRect.left = activity.resources.getDimensionPixelSize(R.dimen.dp_12)
        }
    }
}
