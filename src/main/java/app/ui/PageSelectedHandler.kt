/*
 * Mirrors a page selection into the top adapter's highlight, then launches a coroutine that
 * centers the second list on that item.
 */
package app.ui

import app.binding.ListLayoutBinding
import app.ui.ListFragment as RemoteControlFragment
import app.util2.CoroutineExtensions
import app.coroutines.ActivityCoroutine.scopeOf as getScope

internal class PageSelectedHandler(
	private val fragment: RemoteControlFragment
) : (Int) -> Unit {
	override fun invoke(selectedPosition: Int) {
		val topAdapter = fragment.topAdapter
		// Rebinds only for a position that changed and lies inside the data bounds.
		if ((topAdapter != null) &&
			(selectedPosition != topAdapter.selectedPosition) && selectedPosition >= 0 && selectedPosition < topAdapter.data.size
		) {
			topAdapter.selectedPosition = selectedPosition
			topAdapter.notifyDataSetChanged()
		}

		// Falls back to position 0 when there is no adapter.
		CoroutineExtensions.launchInScope(
			getScope(fragment),
			CenterToItemCoroutine(
				(fragment.binding as ListLayoutBinding?)?.secondList, fragment.topAdapter?.selectedPosition ?: 0, fragment,
				false
			)
		)
	}
}
