package app.feedback

import androidx.appcompat.widget.alpha.activity.FeedbackActivity
import androidx.recyclerview.widget.RecyclerView
import android.graphics.Rect
import android.view.View

class GridSpacingDecoration(val activity: FeedbackActivity) : RecyclerView.ItemDecoration() {
    val spacing = activity.resources.getDimension(2131165724).toInt()

    // Three-column grid: a gap beside every column but the first and above every row but the first.
    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapterPosition = parent.getChildAdapterPosition(view)
        val position = adapterPosition % 3
        val i = spacing
        if ( position > 0) {
            if (activity.isReversedLayout) rect.left = i
            else rect.right = i
        }
        if (adapterPosition >= 3) {
            rect.top = i
        }
    }
}
