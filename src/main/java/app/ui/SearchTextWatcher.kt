/*
 * Reacts to edits in the channel search field. Each change refreshes the clear button. While the
 * field is visible, it cancels any still-active search and launches a new SearchChannelCoroutine
 * with the current text in the fragment's lifecycle scope.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.FormBinding as ChannelBinding
import app.util2.cancelSilently
import app.util2.launchInScope

class SearchTextWatcher(private val searchFragment: ChannelFragment) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(sequence: Editable?) {
        this.searchFragment.updateClearButton()
        // A null binding or a hidden field evaluates to false, so editing while the field is
        // hidden starts no search.
        if ((this.searchFragment.binding as ChannelBinding?) ?.let { it.searchField } ?.let { it.visibility == View.VISIBLE } ?: false) {
            val str = sequence ?.toString() ?: ""
            // Cancelling the active job first keeps at most one search started here running at a
            // time.
            this.searchFragment.searchJob?.takeIf { it.isActive } ?.cancelSilently()
            this.searchFragment.searchJob = this.searchFragment.lifecycleScope.launchInScope(SearchChannelCoroutine(this.searchFragment, str, null))
        }
    }
}
