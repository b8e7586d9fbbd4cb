/*
 * Calls the feedback activity's updateViewState after every text edit; the before- and
 * during-change hooks are left empty, so only a finished edit triggers that call.
 */
package app.feedback

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.alpha.activity.FeedbackActivity

class FeedbackTextWatcher(val activity: FeedbackActivity) : TextWatcher {
    override fun afterTextChanged(text: Editable) {
        activity.updateViewState()
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }
}
