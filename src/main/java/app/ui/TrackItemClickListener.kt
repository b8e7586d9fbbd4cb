/*
 * Handles a tap on a GeoTagData list item. It saves the position on the fragment and stores the
 * item in the view model's savedState under a key. It then reads fields of the same row from the
 * fragment's listAdapter and launches a NotificationIconClickContinuation on an IO coroutine.
 * Everything after the savedState write is skipped when the fragment has no activity.
 */
package app.ui

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter as Adapter
import app.billing.listener.AppUtils
import app.geotag.model.GeoTagData
import app.geotag.model.LayoutFitListener as StampRecord
import app.ui.listeners.ItemClickListener
import app.matches.NotificationIconClickContinuation
import text.Strings
import app.util2.CoroutineExtensions

class TrackItemClickListener(
    val fragment: ListFragment,
) : ItemClickListener {
    override fun onItemClick(adapter: Adapter<*, *>, view: View, position: Int) {
        Strings.value("", "")

        fragment.savedIndex = position
        val vm = fragment.viewModel
        // The cast throws if the item at this position is not GeoTagData.
        val item = adapter.getItem(position) as GeoTagData
        Strings.value("", "")
        val key = Strings.value("", "")
        vm.savedState[key] = item

        val activity = fragment.activity ?: return
        val vm2 = fragment.viewModel
        // When the adapter is null or the row is not GeoTagData, each field falls back to its
        // default: 0, 0L or an empty string.
        val mode = (fragment.listAdapter?.data?.get(position) as? GeoTagData)?.mode ?: 0
        val timestamp = (fragment.listAdapter?.data?.get(position) as? GeoTagData)?.timestamp ?: 0L
        val model = (fragment.listAdapter?.data?.get(position) as? GeoTagData)?.model ?: ""
        val lens = (fragment.listAdapter?.data?.get(position) as? GeoTagData)?.lens ?: ""
        val metadata = StampRecord(mode, timestamp, model, lens)
        val listAdapter = fragment.listAdapter
        // Only this lookup is bounds-checked; the others read the item directly
        val enabled = if (listAdapter != null && position >= 0 && position < listAdapter.data.size) {
            (listAdapter.data[position] as GeoTagData).enabled
        } else {
            false
        }
        val aperture = (fragment.listAdapter?.data?.get(position) as? GeoTagData)?.aperture ?: ""
        Strings.value("", "")
        Strings.value("", "")
        Strings.value("", "")
        // The continuation runs in the coroutine scope that AppUtils returns for the view model.
        CoroutineExtensions.launchOnIo(
            AppUtils.getOrCreateCoroutineScope(vm2),
            NotificationIconClickContinuation(activity, aperture, null, metadata, vm2, enabled),
        )
    }
}
