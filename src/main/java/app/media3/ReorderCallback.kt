/*
 * Reorders rows by vertical drag, with swiping off. Each move is applied to both
 * PlaylistManager.items and the owner's picker list, so the two stay aligned by index, and only
 * then is the adapter told. When a drag ends, a task is posted to the owner's list.
 */
package app.media3

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import app.feedback.TaskRunnable
import app.media3.PlaylistManager as RemoteState
import smart.tv.remote.control.roku.cast.StatusSheet
import java.util.Collections

class ReorderCallback(val owner: StatusSheet) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = source.adapterPosition
        val to = target.adapterPosition

        // Move the item step by step in both the shared list and the picker's list
        if (from < to) {
            // Example: moving from 1 to 3 swaps (1,2) then (2,3), so the item lands at 3 and the
            // two rows it passed shift up by one.
            for (i in from until to) {
                Collections.swap(RemoteState.items, i, i + 1)
                Collections.swap(owner.picker?.items, i, i + 1)
            }
        } else {
            for (j in from downTo to + 1) {
                Collections.swap(RemoteState.items, j, j - 1)
                Collections.swap(owner.picker?.items, j, j - 1)
            }
        }

        try {
            // If the targeted notify throws, a full refresh still shows the lists that were
            // already swapped.
            recyclerView.adapter!!.notifyItemMoved(from, to)
        } catch (e: Exception) {
            e.printStackTrace()
            recyclerView.adapter!!.notifyDataSetChanged()
        }

        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, i: Int) {
        // 0 is ItemTouchHelper.ACTION_STATE_IDLE, which is reached when the dragged row is
        // released.
        if (i == 0) {
            owner.binding.list
                .post(TaskRunnable(owner, 27))
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
