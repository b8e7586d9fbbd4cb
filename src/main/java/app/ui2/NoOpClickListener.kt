/*
 * Click listener whose onClick does nothing; DebugSnackbarClickListener gives it as the snackbar
 * action.
 */
package app.ui2

import android.view.View

class NoOpClickListener : View.OnClickListener {

    override fun onClick(view: View) {
    }
}
