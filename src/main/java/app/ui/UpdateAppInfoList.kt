@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Reads the favourite channels and, while [scope] is active, shows them first (label 0 reads, label 1 takes the result). */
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
