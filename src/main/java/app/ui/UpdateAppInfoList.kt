@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * ChannelFragment's favourite channels are read and, while [scope] is active, shown first
 * (ChannelFragment.loadFavorites), written as the state machine that [UpdateAppInfoListContinuation]
 * resumes: label 0 starts reading the favourites, label 1 takes them when the read resumes.
 */
fun ChannelFragment.updateAppInfoList(scope: CoroutineScope?, completion: Continuation<*>): Any? {
    val state = if (completion is UpdateAppInfoListContinuation && completion.label and Int.MIN_VALUE != 0) {
        completion.label -= Int.MIN_VALUE
        completion
    } else {
        UpdateAppInfoListContinuation(this, completion as Continuation<in UpdateAppInfoListContinuation>)
    }
    val favorites: List<app.connect.DeviceInfo>
    when (state.label) {
        0 -> {
            state.savedFragment = this
            state.savedScope = scope
            state.label = 1
            val read = this::getAppInfosByFavorite.startCoroutineUninterceptedOrReturn(state as Continuation<List<app.connect.DeviceInfo>>)
            if (read === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            favorites = read as List<app.connect.DeviceInfo>
        }
        1 -> favorites = (state.savedResult as Result<Any?>).getOrThrow() as List<app.connect.DeviceInfo>
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    val fragment = state.savedFragment ?: this
    val activeScope = state.savedScope
    if (activeScope == null || activeScope.isActive) {
        if (favorites.isNotEmpty()) {
            fragment.appInfos.clear()
            fragment.appInfos.addAll(favorites)
        } else if (fragment.appInfos.size > 1) {
            fragment.appInfos.sortWith(compareBy { it.id })
        }
    }
    return Unit
}
