/*
 * Builds a non-cancelable, centered, full-width dialog whose single text view acts as its action
 * button. ActionDialogFactory.create is the way to construct it, because it fills the lateinit
 * binding, sets the content view and wires the text to ActionDialogClickListener. onStart then
 * restyles the window each time the dialog is shown. A click dismisses the dialog first and then
 * passes the clicked view to the listener given to create.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.LabelBinding
import java.util.Locale

/**
 * Non-cancelable dialog with a single clickable action text
 */
class ActionDialog(activity: Activity, val clickListener: View.OnClickListener) : Dialog(activity) {
    
    /**
     * Only ActionDialogFactory.create sets this, so reading it on a dialog built straight from the
     * constructor throws.
     */
    lateinit var binding: LabelBinding
    
    object ActionDialogFactory {
        fun create(
            activity: Activity,
            isPrimary: Boolean,
            listener: View.OnClickListener
        ): ActionDialog {
            val dialog = ActionDialog(activity, listener)

            dialog.setCancelable(false)
            val binding_ = LabelBinding.inflate(LayoutInflater.from(dialog.context))

            dialog.binding = binding_
            dialog.setContentView(dialog.binding.root)
            // The label is the string resource, uppercased with the device's default locale.
            dialog.binding.text.text =
                dialog.context.getString(2131820572).uppercase(Locale.getDefault())
            dialog.binding.text.setOnClickListener(ActionDialogClickListener(dialog))

            return dialog
        }
    }

    override fun onStart() {
        super.onStart()

        val window = this.window
        if (window != null) {
            window.setBackgroundDrawableResource(2131100469)
            // The attributes are written back to the window, because changing the fields alone
            // does not apply them.
            window.attributes.apply {
                gravity = Gravity.CENTER
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                window.attributes = this
            }
        }
    }
}

/** The dialog's only action: closes the dialog and hands the click to its listener. */
class ActionDialogClickListener(private val dialog: ActionDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        dialog.clickListener.onClick(view)
    }
}
