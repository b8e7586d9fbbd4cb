// Stand-in for an unidentified library type that the R8-merged lambda app.feedback.TaskRunnable
// kind 3 casts its target to. Nothing in the app creates one; only the library would.
package dialogs

interface DialogList
