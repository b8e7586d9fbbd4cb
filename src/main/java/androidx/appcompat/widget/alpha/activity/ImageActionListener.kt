/*
 * Forwards `PhotoAdapter` item actions to `FeedbackActivity`. Replace and add open the picker
 * dialog, in edit mode with the item's position or in add mode with `NO_POSITION`. Remove deletes
 * a valid index from `photoUris` and refreshes the adapter and view state.
 */
package androidx.appcompat.widget.alpha.activity

import adapter.PhotoAdapter

/**
 * 图片操作监听器,实现图片的替换、移除和添加
 */
class ImageActionListener(
	private val activity: FeedbackActivity
) : PhotoAdapter.Listener {

	override fun onReplace(position: Int) {
		activity.showSelectDialog(isEdit = true, position = position)
	}

	override fun onRemove(position: Int) {
		if(position < 0 || position >= activity.photoUris.size) return
		activity.photoUris.removeAt(position)
		activity.photoAdapter.notifyDataSetChanged()
		activity.updateViewState()
	}

	override fun onAdd() {
		activity.showSelectDialog(isEdit = false, position = FeedbackActivity.NO_POSITION)
	}
}
