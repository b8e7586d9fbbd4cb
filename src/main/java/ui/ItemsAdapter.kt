package ui

import android.view.View
import base.Adapter

/** Click listeners of the photo and category lists. */
class ItemsAdapter {
    interface ClickListener {
        fun onImageClick(view: View, obj: Any?)
    }

    interface LongClickListener {
        fun onItemLongClick(adapter: Adapter, view: View, i: Int)
    }
}
