package smart.tv.remote.control.roku.fragments

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AudioLayoutManager(context: Context) :
    LinearLayoutManager(context, 1, false) {
    // Keeps the list from scrolling to a child that asks to be shown
    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean
    ): Boolean {
        return false
    }
}
