package app.dialog

import android.app.Dialog
import android.graphics.Rect
import android.view.ViewTreeObserver
import android.view.Window

/** Closes a [dialog] that sits above the soft keyboard once the keyboard has shown and then goes away. */
class DialogLayoutListener(private val window: Window, private val dialog: Dialog) :
    ViewTreeObserver.OnGlobalLayoutListener {

    private var keyboardShown = false

    override fun onGlobalLayout() {
        val root = window.decorView.rootView
        val frame = Rect()
        window.decorView.getWindowVisibleDisplayFrame(frame)
        val screenHeight = root.resources.displayMetrics.heightPixels
        val keyboardHeight = screenHeight - frame.bottom
        if (keyboardHeight > screenHeight / 5) {
            keyboardShown = true
        } else if (keyboardShown) {
            keyboardShown = false
            if (dialog.isShowing) dialog.dismiss()
        }
    }
}
