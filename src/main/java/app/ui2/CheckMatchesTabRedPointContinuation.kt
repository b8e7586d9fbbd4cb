/*
 * Resumes MainActivity.checkShowMatchesTabRedPoint: invokeSuspend stores the outcome in result and
 * calls that method again with this same object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.ui2

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import smart.tv.remote.control.roku.activity.MainActivity

class CheckMatchesTabRedPointContinuation(
    val activity: MainActivity,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var mainActivity: MainActivity? = null
    var label = 0
    var result: Any? = null

    override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value
        // Only the sign bit is added and the lower bits stay, e.g. a label of 1 becomes
        // Int.MIN_VALUE + 1.
        label = label or Int.MIN_VALUE
        return MainActivity.checkShowMatchesTabRedPoint(activity, this)
    }
}
