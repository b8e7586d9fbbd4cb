package actions

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** The action button of a snackbar: runs the action, then closes the snackbar. */
class SnackbarActionListener(
    private val snackbar: Snackbar,
    private val listener: View.OnClickListener
) : View.OnClickListener {
    override fun onClick(view: View) {
        listener.onClick(view)
        snackbar.dismiss()
    }
}
