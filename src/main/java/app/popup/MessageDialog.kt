package app.popup

import android.app.Dialog
import android.content.Context

/** A message popup that its close button dismisses. */
class MessageDialog(context: Context) : Dialog(context)
