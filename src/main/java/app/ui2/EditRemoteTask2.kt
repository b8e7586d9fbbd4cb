/*
 * Saves or leaves the remote edit screen, depending on phase. Phase 0 takes the typed name, or the
 * hint when nothing was typed, and rejects blank or already used names through UI-thread
 * runnables. It then stores the name and chosen icon position on activity.remote and updates or
 * inserts it. Any other phase may open MainActivity, then finishes the activity.
 */
package app.ui2

import android.text.TextUtils
import text.Strings as StringCipher
import model.Record
import app.binding.ProfileScreenBinding
import app.ui2.EditRemoteRunnable as EditRemoteEmptyNameRunnable
import app.ui2.EditRemoteRunnable2 as EditRemoteBlankNameRunnable
import app.ui2.EditRemoteTask as EditRemoteDuplicateNameRunnable
import smart.tv.remote.control.roku.activity.EditRemoteActivity
import smart.tv.remote.control.roku.activity.MainActivity
import smart.tv.remote.control.roku.db.AppDatabase

class EditRemoteTask2(
    private val editRemoteActivity: EditRemoteActivity,
    private val phase: Int
) : Runnable {

    override fun run() {
        val activity = editRemoteActivity
        when (phase) {
            0 -> {
                val inputText = if ((activity.binding as ProfileScreenBinding).searchField.text != null) {
                    (activity.binding as ProfileScreenBinding).searchField.text.toString()
                } else {
                    ""
                }
                // Empty text falls back to the hint: with no input and hint "Remote 2", the name
                // saved is "Remote 2". With no hint, the empty-name runnable runs and nothing is
                // saved.
                val resolvedName = if (TextUtils.isEmpty(inputText)) {
                    val hint = (activity.binding as ProfileScreenBinding).searchField.hint
                    if (hint != null) {
                        hint.toString()
                    } else {
                        activity.runOnUiThread(EditRemoteEmptyNameRunnable(activity, 0))
                        return
                    }
                } else if (TextUtils.isEmpty(inputText.trim())) {
                    activity.runOnUiThread(EditRemoteBlankNameRunnable(activity, 0))
                    return
                } else {
                    inputText
                }
                val trimmedName = resolvedName.trim()
                // The lookup is skipped only when editing and the trimmed name equals remoteName,
                // so keeping a remote's own name is not a duplicate.
                val shouldCheckConflict = !activity.isEditing || !TextUtils.equals(trimmedName, activity.remoteName)
                if (shouldCheckConflict) {
                    val conflictingRecord = AppDatabase.getInstance(activity).getDao()?.findByName(trimmedName)
                    if (conflictingRecord != null) {
                        activity.runOnUiThread(EditRemoteDuplicateNameRunnable(activity, 1))
                        return
                    }
                }
                val selectedIconIndex = activity.iconAdapter?.position
                // If remote is null, these writes and the save are skipped, but the final
                // UI-thread step still runs.
                activity.remote?.name = trimmedName
                activity.remote?.range = Record.Range(selectedIconIndex ?: 0)
                activity.remote?.let { record ->
                    if (activity.isEditing) {
                        AppDatabase.getInstance(activity).getDao()?.update(record)
                    } else {
                        AppDatabase.getInstance(activity).getDao()?.insert(record)
                    }
                }
                activity.runOnUiThread(androidx.activity.q_2(activity, 21))
            }
            else -> {
                val extras = activity.intent.extras
                // MainActivity opens only when the extra under the decoded key equals 2; the
                // activity finishes in every case.
                if (extras != null && extras.getInt(StringCipher.decode("", "")) == 2) {
                    MainActivity.start(activity, 4, activity.startedFromList)
                }
                activity.finish()
            }
        }
    }
}
