/*
 * Adapts a CheckedChangeCallback to a CompoundButton listener, passing the button and new checked
 * state through unchanged.
 */
package app.ui2

import android.widget.CompoundButton

class FeedbackCheckedListener(private val listener: CheckedChangeCallback) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        listener.invoke(compoundButton, isChecked)
    }
}
