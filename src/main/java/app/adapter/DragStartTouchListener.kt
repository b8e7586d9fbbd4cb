/*
 * Starts a RecyclerView drag when a tagged view is touched, using the ItemTouchHelper from the
 * shared adapter state; the tag must be the row's ViewHolder.
 */
package app.adapter

import android.util.Log
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DragStartTouchListener(adapter: ListAdapterState) : View.OnTouchListener {

    @JvmField
    val adapter: ListAdapterState

    init {
        this.adapter = adapter
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {

        val tag = view.tag
        if (tag == null) {
            return false
        }
        val helper = adapter.itemTouchHelper
        if (helper != null) {
            val viewHolder = (tag as RecyclerView.ViewHolder)
            helper.startDrag(viewHolder)
        }
        // The touch is consumed even when no helper is set, so only untagged views let it through.
        return true

    }

}
