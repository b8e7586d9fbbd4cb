package viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.Continuation

/** Picks the watermark at [position] (its [size] and [prefix]) for the screen of [viewModel]. */
class WatermarkJob(
    val viewModel: ViewModel,
    val position: Int,
    val size: Int,
    val prefix: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    data class Selection(val position: Int, val size: Int, val prefix: String)

    override suspend fun invoke(scope: CoroutineScope) {
        selected.value = Selection(position, size, prefix)
    }

    companion object {
        @JvmField
        val selected = MutableStateFlow<Selection?>(null)
    }
}
