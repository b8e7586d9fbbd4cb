package app.popup

import android.app.Dialog
import android.content.Context

/** A message popup that its close button dismisses (app.feedback.ClickRouter kind 9). */
class MessageDialog(context: Context) : Dialog(context)
