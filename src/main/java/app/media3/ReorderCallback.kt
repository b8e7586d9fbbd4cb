package app.media3

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.X_2
import app.feedback.TaskRunnable
import app.state.RemoteState
import smart.tv.remote.control.roku.cast.StatusSheet
import java.util.Collections

class ReorderCallback(val owner: StatusSheet) : X_2.X6f_2() {

    override fun OJ(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = source.adapterPosition
        val to = target.adapterPosition

        // Move the item step by step in both the shared list and the picker's list
        if (from < to) {
            for (i in from until to) {
                Collections.swap(RemoteState.mediaItems, i, i + 1)
                Collections.swap(owner.picker?.items, i, i + 1)
            }
        } else {
            for (j in from downTo to + 1) {
                Collections.swap(RemoteState.mediaItems, j, j - 1)
                Collections.swap(owner.picker?.items, j, j - 1)
            }
        }

        try {
            recyclerView.adapter!!.notifyItemMoved(from, to)
        } catch (e: Exception) {
            e.printStackTrace()
            recyclerView.adapter!!.notifyDataSetChanged()
        }

        return true
    }

    override fun X(viewHolder: RecyclerView.ViewHolder?, i: Int) {
        if (i == 0) {
            owner.binding.list
                .post(TaskRunnable(owner, 27))
        }
    }

    override fun ksv(viewHolder: RecyclerView.ViewHolder) {
    }
}
