/*
 * Empties the fragment's FormBinding search field whenever invoked; the view passed in is ignored.
 */
package app.ui

import android.view.View
import app.binding.FormBinding

class ClearSearchText(private val fragment : ChannelFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val binding = fragment.binding as FormBinding
        binding.searchField.setText("")
    }

}
