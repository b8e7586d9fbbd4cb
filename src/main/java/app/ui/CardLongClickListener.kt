package app.ui

import android.view.View

/** Long presses on a device card of the new-user search result are taken and do nothing. */
class CardLongClickListener : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean = true
}
