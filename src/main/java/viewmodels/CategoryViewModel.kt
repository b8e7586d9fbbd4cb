package viewmodels

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.Continuation

/** State of the category page: the entry picked last. */
class CategoryViewModel : ViewModel() {

    data class Selection(val index: Int, val categoryId: Int, val title: String?)

    val selection = MutableStateFlow<Selection?>(null)
}

class SelectEntryTask(
    val viewModel: CategoryViewModel,
    val index: Int,
    val categoryId: Int,
    val title: String?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.selection.value = CategoryViewModel.Selection(index, categoryId, title)
    }
}
