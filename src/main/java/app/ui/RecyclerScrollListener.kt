/*
 * On each scroll event while the fragment is attached, takes a snapshot of the view model's
 * refresh state (offset and millis). It then launches ScrollObserverContinuation with launchOnIo
 * on the view model's coroutine scope, passing the RecyclerView and a fresh IntRef.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import app.util2.CoroutineExtensions
import app.billing.listener.AppUtils
import app.matches.ScrollObserverContinuation
import text.Strings

class RecyclerScrollListener(
    private val controller: ListFragment
) : RecyclerView.OnScrollListener() {

    /**
     * This runs for every scroll delta, so continuous scrolling starts many coroutines in a row.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val ctx = controller.activity ?: return
        val vm = controller.viewModel
        // isFirst is true only when the offset is 0. getRefreshState is called separately for each
        // of the three reads.
        val isFirst = controller.viewModel.getRefreshState().offset == 0
        val value = controller.viewModel.getRefreshState().millis
        val count = controller.viewModel.getRefreshState().offset

        Strings.decode("", "")
        Strings.decode("", "")

        // A new IntRef is made per event, so nothing stored in it carries over from one scroll
        // callback to the next.
        val adapter = Ref.IntRef()
        val scope = AppUtils.getOrCreateCoroutineScope(vm)
        CoroutineExtensions.launchOnIo(
            scope,
            ScrollObserverContinuation(
                recyclerView,
                adapter,
                vm,
                isFirst,
                ctx,
                value,
                count,
            )
        )
    }
}
