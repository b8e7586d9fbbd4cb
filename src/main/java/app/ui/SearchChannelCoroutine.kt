/*
 * Filters the channel fragment's app list by a query on the default dispatcher. It then pushes the
 * result into the adapter and shows or hides the empty-result row.
 */
package app.ui

import android.view.View
import app.binding.FormBinding
import text.Strings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import app.ui.ChannelSearchFilter as AppInfoLoader

class SearchChannelCoroutine(val fragment: ChannelFragment, val query: String, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    suspend fun run() {

        val list=fragment.appInfos

        // The filter object is the suspend block run on the background pool, and its return value
        // becomes result.
        val result = withContext(Dispatchers.Default, AppInfoLoader(query,list,null,fragment))

        Strings.text("","")

        fragment.adapter?.setItems(result)

        val f=fragment.binding as FormBinding
        // The empty-result row is shown only when a non-empty query found nothing
        f.filterRow.visibility=if(result.isEmpty() && query!= "" ) View.VISIBLE else View.GONE
    }

    override suspend fun invoke(scope: CoroutineScope) = run()
}
