package smart.tv.remote.control.roku.widget

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

/** FlexboxLayoutManager whose layout pass, when RecyclerView's IndexOutOfBoundsException strikes, is logged and skipped. */
class SafeFlexboxLayoutManager(context: Context) : FlexboxLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.w("SafeFlexboxLayoutManager", "layout skipped", e)
        }
    }
}
