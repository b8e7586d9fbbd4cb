/*
 * Creates a text-entry dialog whose editor and listeners are wired by RenameDialogFactory, which
 * is where binding is set before the content view is attached. Editor actions, text changes and
 * pre-IME keys are each handled by a separate listener object that receives the dialog. onStart
 * sets the window's input mode, background and size on every start and registers a layout listener
 * on its decor view.
 */
package app.dialog

import android.app.Dialog
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.binding.SingleLinearBinding
import text.Strings as StringDecoder
import app.views.ViewFinder as ChildViewFinder
import smart.tv.remote.control.roku.widget.KeyPreImeEditText
import app.dialog.CursorToEndListener as RenameShowListener
import app.dialog.InputTextWatcher as RenameTextWatcher

class RenameDialog(
    context: FragmentActivity,
    val listener: RenameListener
) : Dialog(context) {

    interface RenameListener {
        fun onSubmit(text: String)
        fun onCancel()
    }

    /**
     * Set by the factory; reading it on a dialog built any other way throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SingleLinearBinding
    var retryCount = ZERO_VALUE
    var submitted = false

    companion object {
        const val ZERO_VALUE = 0
    }

    override fun show() {
        super.show()
    }

    override fun onStart() {
        super.onStart()

        window?.apply {
            setSoftInputMode(21)
            setBackgroundDrawableResource(2131100469)

            val params = attributes
            params.gravity = 80
            // -1 and -2 are the platform's match-parent and wrap-content sizes: full width, height
            // fitted to content.
            params.width = -1
            params.height = -2
            // Reassigning attributes pushes the changed parameters to the window; editing params
            // alone would not apply them.
            attributes = params

            decorView.viewTreeObserver
                .addOnGlobalLayoutListener(DialogLayoutListener(this, this@RenameDialog))
        }
    }

    object RenameDialogFactory {

        @JvmStatic
        fun create(
            context: FragmentActivity,
            listener: RenameListener
        ): RenameDialog {

            val dialog = RenameDialog(context, listener)

            val view = LayoutInflater.from(dialog.context)
                .inflate(2131558506, null, false)

            val problEditor =
                ChildViewFinder.find(view, 2131362321) as KeyPreImeEditText?

            if (problEditor == null) {
                // Fails fast with the missing view's resource name, as the other dialogs' binding
                // code does.
                val resourceName =
                    view.resources.getResourceName(2131362321)
                throw NullPointerException(
                    StringDecoder.decode("", "") + resourceName
                )
            }

            dialog.binding =
                SingleLinearBinding(
                    view as LinearLayout,
                    problEditor,
                    0
                )

            dialog.setContentView(view)

            dialog.setOnShowListener(RenameShowListener(dialog))

            // The posted runnable runs on the editor's message queue no sooner than 100 ms after
            // this call.
            problEditor.postDelayed(
                androidx.activity.OJ_2(dialog, 22),
                100L
            )

            problEditor.addTextChangedListener(RenameTextWatcher(dialog))
            problEditor.setOnEditorActionListener(
                DoneActionListener(dialog)
            )
            problEditor.setOnKeyPreImeListener(
                RenameKeyPreImeListener(dialog)
            )

            return dialog
        }
    }
}
