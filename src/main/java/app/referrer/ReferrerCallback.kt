/*
 * Forwards a successful task's string result to the callback, replacing null with empty; failed or
 * cancelled tasks trigger no call.
 */
package app.referrer

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

internal class ReferrerCallback(
    private val callback: (String) -> Unit
) : OnCompleteListener<String?> {
    override fun onComplete(task: Task<String?>) {
        if (task.isSuccessful) {
            callback.invoke(task.result ?: "")
        }
    }
}
