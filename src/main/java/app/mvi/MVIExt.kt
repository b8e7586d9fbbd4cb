/*
 * Collects view-model flows only while the lifecycle owner is at least STARTED. Each helper
 * launches in the owner's lifecycleScope, stops collecting when the owner drops below STARTED, and
 * starts a fresh collection each time it returns to STARTED.
 */
package app.mvi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.reflect.KProperty1

/**
 * Collect SharedFlow effects an toàn theo vòng đời của lifecycleOwner
 */
fun <T> SharedFlow<T>.observeEffect(
    lifecycleOwner: LifecycleOwner,
    collector: (T) -> Unit
) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            this@observeEffect.collect {
                // An exception from the collector is printed and collection keeps going.
                try {
                    collector(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}

/**
 * Collect đơn giản cho state
 */
fun <S, T> StateFlow<S>.observeState(
    lifecycleOwner: LifecycleOwner,
    prop1: KProperty1<S, T>,
    collector: (T) -> Unit
) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Only changes to the chosen property reach the collector. For example, values 1, 1, 2
            // call it for 1 and 2. After each restart it gets the current value once.
            this@observeState
                .map { state -> prop1.get(state) }
                .distinctUntilChanged()
                .collect { collector(it) }
        }
    }
}
