/*
 * Performs one of two pager actions chosen by the from value. With 0 it rotates the current photo,
 * records the fragment's saved position as the item's rotation degrees, casts the item and turns
 * the pager's visible view to match. Any other value scrolls the thumbnail list to the selected
 * index, but only while showErrors is set.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView
import app.adapter.ImagePagerAdapter
import app.media3.SelectionModel
import app.binding.ProgressPagerBinding as PhotoPagerBinding
import smart.tv.remote.control.roku.cast.MediaItem
import app.ui.PhotoFragment as ChannelHost

class PagerActionRunnable(
    private val from: Int,
    private val fragment: ChannelHost
) : Runnable {

    override fun run() {
        val f: Int
        val degrees: Int
        val controller: ChannelHost
        val pagerAdapter: ImagePagerAdapter
        val d: MediaItem?
        when (from) {
            0 -> {
                controller = fragment
                // Read before rotatePhoto is called, so the degrees applied are whatever
                // savedPosition held at that moment.
                degrees = controller.savedPosition
                val pagerBinding: PhotoPagerBinding = controller.binding as PhotoPagerBinding
                f = pagerBinding.pager.currentItem
                controller.rotatePhoto(f)
                d = SelectionModel.instance.getItem(f)
                if (d != null) {
                    // Rotation info is created on demand so the degrees can be written on items
                    // that have none yet.
                    if (d.rotationInfo == null) {
                        d.rotationInfo = MediaItem.RotationInfo()
                    }
                    d.rotationInfo!!.degrees = degrees
                    controller.castPhoto(d)
                    pagerAdapter = (controller.binding as PhotoPagerBinding).pager.adapter as ImagePagerAdapter
                    controller.rotatedImage = pagerAdapter.currentView
                    // Pivots at the view's center so the image turns in place; e.g. a 400x300 view
                    // pivots at (200, 150).
                    controller.rotatedImage!!.pivotX = controller.rotatedImage!!.width / 2f
                    controller.rotatedImage!!.pivotY = controller.rotatedImage!!.height / 2f
                    controller.rotatedImage!!.rotation = d.rotationInfo!!.degrees.toFloat()
                }
            }

            else -> {
                if (fragment.showErrors) {
                    val adapter: RecyclerView.Adapter<*>? =
                        (fragment.binding as PhotoPagerBinding).listView.adapter
                    if (adapter != null) {
                        val itemCount: Int = adapter.itemCount
                        f = SelectionModel.instance.selectedIndex
                        // Keeps the scroll inside the list; e.g. with 5 items only indices 0 to 4
                        // scroll, and an index of -1 does nothing.
                        if ((f >= 0) && (f <= itemCount - 1)) {
                            (fragment.binding as PhotoPagerBinding).listView.scrollToPosition(f)
                        }
                    }
                }
            }
        }
    }
}
