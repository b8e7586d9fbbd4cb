/*
 * Centers a RecyclerView on one position from a coroutine through the fragment's smoothScrollTo.
 * On the smooth path it also clears loading and reveals the content layout after a short pause.
 * The secondary constructor drops its continuation, and invoke simply runs centerToItem, so the
 * class can be passed where a suspend function of CoroutineScope is expected.
 */
package app.ui

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.ListFragment as MatchesFragment
import androidx.recyclerview.widget.RecyclerView
import text.Strings
import app.util2.awaitPost
import app.util2.show
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class CenterToItemCoroutine(
    private val recyclerView: RecyclerView?,
    private val position: Int,
    private val fragment: MatchesFragment,
    private val smoothScroll: Boolean
) : suspend (CoroutineScope) -> Unit {
    constructor(recyclerView: RecyclerView?, position: Int, fragment: MatchesFragment, smoothScroll: Boolean, completion: Continuation<*>?) :
        this(recyclerView, position, fragment, smoothScroll)

    suspend fun centerToItem() {
        try {
            // A null list ends the work without doing anything.
            val rv = recyclerView ?: return

            // Waits until the list view is ready
            rv.awaitPost()

            val layoutManager = rv.layoutManager as? LinearLayoutManager
            // The item's view is found only if it is already laid out; otherwise the width is null
            // and the offset stays 0.
            val viewWidth = layoutManager?.findViewByPosition(position)?.width
            var offset = 0
            if (viewWidth != null && position != 0) {
                // The offset puts the item's middle at the list's middle: a 1080 px list and a 300
                // px item give 540 - 150 = 390. Position 0 always keeps offset 0.
                offset = rv.width / 2 - viewWidth / 2
            }

            // Unless the saved-state flag is true and smoothScroll was requested, only the scroll
            // happens, and loading and content visibility are left as they are.
            if (fragment.viewModel.savedState.get<Boolean>(Strings.text("", "")) != true ||
                !smoothScroll
            ) {
                fragment.smoothScrollTo(rv, position, offset)
                return
            }

            rv.scrollToPosition(position)

            fragment.smoothScrollTo(rv, position, offset)
            fragment.viewModel.setLoading(false)

            // The content is shown 300 ms after loading is cleared.
            delay(300)

            fragment.binding.contentLayout.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun invoke(scope: CoroutineScope) = centerToItem()

}
