package scope

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** The view model's own scope: created on first use, cancelled when the view model is cleared. */
fun getOrCreateCoroutineScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
