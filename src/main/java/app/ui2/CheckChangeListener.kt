/*
 * Adapts a Kotlin lambda to CompoundButton.OnCheckedChangeListener, passing each checked-state
 * change through with its button unchanged.
 */
package app.ui2

import android.view.View
import android.widget.CompoundButton

class CheckChangeListener(val callback: (CompoundButton, Boolean) -> Unit) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        callback.invoke(buttonView, isChecked)
    }
}
