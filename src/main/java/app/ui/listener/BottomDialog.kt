/*
 * Shows an AlertDialog sized to its content, docked at the bottom centre over a transparent
 * background, and holds the three-way callbacks that click listeners call before dismissing it.
 */
package app.ui.listener

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog as Ui_2
import app.ui.listener.BottomDialog.DialogCallbacks as BottomDialogHandler
import androidx.core.content.ContextCompat as ColorResolver
import smart.tv.remote.control.roku.R

class BottomDialog(context: Context, handler: BottomDialogHandler) : Ui_2(context, DEFAULT_STYLE) {
    val callbacks: DialogCallbacks = handler

    override fun onStart() {
        super.onStart()
        // The window is null-checked, and its settings are applied after super.onStart so that
        // they override the layout the base dialog sets up.
        window?.apply {
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            setBackgroundDrawable(ColorResolver.getDrawable(getContext(),  R.color.colorTransparent))

        }
    }



    companion object {
        /**
         * A theme id of 0 makes AlertDialog take the default alert dialog theme from the context.
         */
        const val DEFAULT_STYLE = 0
    }

    interface DialogCallbacks {
        fun onPositive()
        fun onNegative()
        fun onNeutral()
    }
}
