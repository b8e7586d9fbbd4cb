package app.dialog

import android.view.View
import app.util2.ClickListener

/**
 * Click listener that dismisses the dialog
 */
class DismissOnClickListener(val dialog: BottomDialog) : ClickListener() {
    
    override fun handleClick(view: View) {
        dialog.dismiss()
    }
}
