package app.mvi

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.reflect.KProperty1

/**
 * While the owner is started, reads the [mapper] property from each state of [flow]
 * and passes it to [collector] only when it changes.
 * Exceptions thrown by [collector] are printed and do not stop the collection.
 */
internal fun <T, S> LifecycleOwner.observeState(
    flow: StateFlow<T>,
    mapper: KProperty1<T, S>,
    collector: (S) -> Unit
) {
    lifecycleScope.launch {
        // Collection pauses while the owner is below STARTED and ends when it is destroyed.
        whenStarted {
            // StateFlow only skips equal whole states; this also skips states whose mapped
            // property is unchanged.
            flow.map { StateTuple1(mapper.get(it)) }
                .distinctUntilChanged()
                .collect {
                    try {
                        collector.invoke(it.a)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
        }
    }
}
