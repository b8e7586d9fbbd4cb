// Stand-in for core's InputConnectionCompat content (its impl field is private in the library):
// the IME's content, reached only by the R8-merged lambda app.dispatch3.CallbackDispatcher
// (InputConnectionCompat's commit-content listener). [impl] is the real InputContentInfoCompat.
package app.dispatch3

import androidx.core.view.inputmethod.InputContentInfoCompat

class InputContent(@JvmField val impl: InputContentInfoCompat)
