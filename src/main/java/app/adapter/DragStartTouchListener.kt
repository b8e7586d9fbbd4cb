package app.adapter

import android.util.Log
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.billing.listener.Registry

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
            val recyclerView = helper.mRecyclerView
            var flags = helper.mCallback.iE_(viewHolder)
            val layoutDirection = Registry.LayoutApi.getLayoutDirection(recyclerView)
            // turn relative (start/end) movement flags into absolute (left/right) ones
            val relativeFlags = flags and 0x303030
            if (relativeFlags != 0) {
                var masked = flags and relativeFlags.inv()
                val absoluteFlags: Int
                if (layoutDirection == 0) {
                    absoluteFlags = relativeFlags shr 2
                } else {
                    val shifted = relativeFlags shr 1
                    masked = masked or (0x303030.inv() and shifted)
                    absoluteFlags = (shifted and 0x303030) shr 2
                }
                flags = masked or absoluteFlags
            }

            if ((0xff0000 and flags) == 0) {
                Log.e(
                    "ItemTouchHelper",
                    "Start drag has been called but dragging is not enabled"
                )
            } else if (viewHolder.itemView.parent !== helper.mRecyclerView) {
                Log.e(
                    "ItemTouchHelper",
                    "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper."
                )
            } else {
                helper.mVelocityTracker?.let {
                    it.recycle()
                }
                helper.mVelocityTracker = VelocityTracker.obtain()
                helper.t6g = 0f
                helper.q = 0f
                helper.select(viewHolder, 2)
            }
        }
        return true

    }

}
