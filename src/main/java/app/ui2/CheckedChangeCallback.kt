package app.ui2

import android.widget.CompoundButton

/** What a check-change listener of the feedback screen runs: the button and its new state. */
typealias CheckedChangeCallback = (CompoundButton, Boolean) -> Unit
