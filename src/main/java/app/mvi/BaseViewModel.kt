/*
 * Runs a screen's MVI loop. Actions queue in an unbounded channel and are handled one at a time on
 * viewModelScope. State changes go through updateState into a StateFlow. One-shot effects are
 * pushed to a SharedFlow that views collect.
 */
package app.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.geotag.model.CacheEntry as Action
import app.geotag.model.Host as Effect
import timestamp.geotag.camera.gpsmapcamera.base.mvi.IUiAction
import timestamp.geotag.camera.gpsmapcamera.base.mvi.IUiEffect
import timestamp.geotag.camera.gpsmapcamera.base.mvi.IUiState

/**
 * ViewModel cơ sở theo mô hình MVI: giữ state, nhận action qua channel và phát effect.
 */
abstract class BaseViewModel<UiAction : IUiAction, UiState : IUiState, UiEffect : IUiEffect> :
    ViewModel() {

    /**
     * createInitialState runs while this base class is being constructed, before subclass property
     * initializers, so it must not read subclass fields.
     */
    private val mutableState = MutableStateFlow(createInitialState())
    val state: StateFlow<UiState> = mutableState

    /**
     * With no replay and no buffer, emit suspends until every current subscriber takes the effect,
     * and an effect emitted while nobody collects is lost.
     */
    private val _effects = MutableSharedFlow<IUiEffect>()
    val effects by lazy { _effects.asSharedFlow() }

    /**
     * UNLIMITED capacity means send never suspends, so actions are never dropped however fast they
     * arrive.
     */
    internal val actionChannel = Channel<IUiAction>(Channel.UNLIMITED)

    init {
        // Actions are handled strictly in arrival order. An exception from handleAction is printed
        // and the loop goes on with the next action.
        viewModelScope.launch {
            actionChannel
                .receiveAsFlow()
                .collect { action ->
                    try {
                        handleAction(action as UiAction)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
        }
    }

    /**
     * A null result from emit sends nothing.
     */
    fun sendEffect(emit: suspend () -> UiEffect?): Job {
        return viewModelScope.launch {
            emit()?.let { _effects.emit(it) }
        }
    }

    fun sendAction(uiAction: Action) {
        viewModelScope.launch {
            actionChannel.send(uiAction)
        }
    }

    fun sendEffect(effect: UiEffect): Job = sendEffect { effect }

    abstract fun createInitialState(): UiState

    abstract fun handleAction(action: UiAction)

    /**
     * update may call reduce more than once when writes race, so reduce should only build a new
     * state from the given one.
     */
    fun updateState(reduce: UiState.() -> UiState) {
        mutableState.update { it.reduce() }
    }

    /**
     * Phát một effect một lần
     */
    suspend fun emitEffect(effect: Effect) {
        _effects.emit(effect)
    }
}
