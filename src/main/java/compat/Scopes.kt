package compat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** The coroutine scope of a view model. */
object Scopes {
    fun viewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
