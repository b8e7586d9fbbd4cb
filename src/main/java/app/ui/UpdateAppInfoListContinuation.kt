/*
 * Continuation object for the suspend function ChannelFragment.updateAppInfoList. It keeps the
 * resume result and a label counter. When resumed, it calls updateAppInfoList again with itself as
 * the continuation and a null first argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "smart.tv.remote.control.roku.fragments.ChannelFragment", f = "ChannelFragment.kt",
    l = [526], m = "updateAppInfoList"
)
class UpdateAppInfoListContinuation(val controller: ChannelFragment, completion: Continuation<in UpdateAppInfoListContinuation>?) :
    ContinuationImpl(completion as Continuation<Any?>?) {
    var savedFragment: ChannelFragment? = null
    var savedScope: CoroutineScope? = null
    var savedResult: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        savedResult = result
        // Sets the sign bit and keeps the lower bits of label; for example, label 1 becomes 1 or
        // 0x80000000.
        label = label or Integer.MIN_VALUE
        return controller.updateAppInfoList(null, this)
    }

}
