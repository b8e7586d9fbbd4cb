/*
 * Selects the photo at the given index. It may show an ad, resets progress and stops casting. It
 * then stores the item in the shared selection model, refreshes the adapter, moves the pager to
 * the index and clears any rotation on the displayed image.
 */
package app.ui

import app.media3.SelectionModel
import app.binding.ProgressPagerBinding
import smart.tv.remote.control.roku.cast.CastManager

class SelectPageAction(private val index: Int, private val fragment: PhotoFragment) : () -> Unit {
    override fun invoke() {
        val photoFragment = fragment
        PhotoFragment.maybeShowAd(photoFragment)
        photoFragment.resetProgress()
        CastManager.stop(null)
        val model = SelectionModel.instance
        model.selectedItem = model.getItem(index)
        val adapter = photoFragment.adapter
        adapter?.notifyDataSetChanged()
        val binding = photoFragment.binding as ProgressPagerBinding
        binding.pager.currentItem = index
        photoFragment.rotatedImage?.rotation = 0f
    }
}
