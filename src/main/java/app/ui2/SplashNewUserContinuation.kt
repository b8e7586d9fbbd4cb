@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui2

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata
import smart.tv.remote.control.roku.activity.ActivitySplash

// Continuation state for ActivitySplash.handleNewUserFlow.
@DebugMetadata(c = "smart.tv.remote.control.roku.activity.ActivitySplash", f = "ActivitySplash.kt", l = [214], m = "getIsNewUser")
internal class SplashNewUserContinuation(
    @JvmField val splash: ActivitySplash,
    completion: Continuation<in SplashNewUserContinuation>?
) : ContinuationImpl(completion as Continuation<Any?>?) {
    /**
     * Holds the Result handed in on resumption, stored before loadIsNewUser is entered again.
     */
    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    /**
     * Runs when this continuation is resumed: it stores the result and flags label before calling
     * back in.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit keeps the lower bits of label intact, e.g. 1 becomes 1 or
        // Int.MIN_VALUE = -2147483647.
        label = label or Int.MIN_VALUE
        // Re-enters loadIsNewUser with splash as the receiver and this same object as its
        // continuation.
        return (ActivitySplash::loadIsNewUser as (ActivitySplash, Continuation<Any?>) -> Any?)(splash, this)
    }
}
