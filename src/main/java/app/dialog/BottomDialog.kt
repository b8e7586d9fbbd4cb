/*
 * Bottom-anchored, full-width dialog that reports its closing to an optional
 * RemoteSelectionCallback. onStart restyles the window on every show. dismiss notifies the
 * callback after the base dismissal, so DismissOnClickListener and any other caller of dismiss
 * reach onDismiss.
 */
package app.dialog

import android.app.Dialog
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.binding.KeypadBinding
import app.ui.RemoteControlFragment2.RemoteSelectionCallback
import smart.tv.remote.control.roku.R

class BottomDialog(context: FragmentActivity, val listener: RemoteSelectionCallback?) : Dialog(context) {

    var binding: KeypadBinding? = null

    override fun onStart() {
        super.onStart()

        window?.apply {
            setBackgroundDrawableResource(2131100469)
            attributes.apply {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                setWindowAnimations(R.style.StretchTransition)
            }.also { attr -> attributes = attr }
        }

    }

    override fun dismiss() {
        super.dismiss()
        listener?.onDismiss()
    }
}
