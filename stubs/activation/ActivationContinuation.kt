// Stand-in for FirebaseRemoteConfig.activate's continuation: makes the fetched values active when there are any.
package activation

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import config.Sources
import results.Result

class ActivationContinuation(
    val sources: Sources,
    val fetched: Task<Result>,
    val active: Task<Result>,
    val kind: Int
) : Continuation<List<Task<*>>, Task<Any?>> {
    override fun then(task: Task<List<Task<*>>>): Task<Any?> {
        val values = if (fetched.isSuccessful) fetched.result else null
        if (values == null) return Tasks.forResult(false)
        sources.active.value = values
        return Tasks.forResult(true)
    }
}
