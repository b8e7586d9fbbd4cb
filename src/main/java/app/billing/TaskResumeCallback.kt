package app.billing

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import text.Strings as StringDecoder

/** Resumes [continuation] with the task's result, or with an exception when the task did not succeed. */
class TaskResumeCallback<TResult>(val continuation: Continuation<String>) : OnCompleteListener<TResult> {
    override fun onComplete(task: Task<TResult>) {
        if (task.isSuccessful) continuation.resume((task.result as String).toString())
        else continuation.resumeWithException(RuntimeException(StringDecoder.decode("", "")))
    }
}
