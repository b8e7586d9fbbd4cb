// Stand-in for core's InputConnectionCompat content (private impl field); [impl] is the real InputContentInfoCompat.
package app.dispatch3

import androidx.core.view.inputmethod.InputContentInfoCompat

class InputContent(@JvmField val impl: InputContentInfoCompat)
