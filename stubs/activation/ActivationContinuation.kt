// Stand-in for FirebaseRemoteConfig.activate's continuation, which the registry does not serve:
// once the fetched and active values are read, it makes the fetched ones active when there are
// any. Reached only by the R8-merged lambda app.async.CallbackDispatcher.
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
