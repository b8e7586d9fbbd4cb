package app.mvi

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.reflect.KProperty1

object FlowObservers {

    /** While [owner] is started, gives [collector] each new value of [property] of the state. */
    @JvmStatic
    fun <S, T> observeProperty(
        flow: StateFlow<S>,
        owner: LifecycleOwner,
        property: KProperty1<S, T>,
        collector: (T) -> Unit,
    ) = flow.observeState(owner, property, collector)

    /** While [owner] is started, gives [collector] each effect of [flow]. */
    @JvmStatic
    fun <T> observe(flow: SharedFlow<T>, owner: LifecycleOwner, collector: (T) -> Unit) =
        flow.observeEffect(owner, collector)
}
