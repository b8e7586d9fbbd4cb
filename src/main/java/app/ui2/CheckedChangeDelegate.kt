/*
 * Adapts a Kotlin lambda to CompoundButton.OnCheckedChangeListener, passing each checked-state
 * change on with its button as received.
 */
package app.ui2

import android.widget.CompoundButton

class CheckedChangeDelegate(
    private val listener: (CompoundButton, Boolean) -> Unit,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        listener(buttonView, isChecked)
    }
}
