/*
 * Shows or hides imageFive in MainActivity's binding according to show. The binding is cast to
 * ConstraintGridBinding, so any other binding type throws.
 */
package app.ui2

import app.binding.ConstraintGridBinding
import app.util2.ViewUtils
import smart.tv.remote.control.roku.activity.MainActivity

fun showMatchesTabRedPoint(activity: MainActivity, show: Boolean) {
    if (show) {
        val binding = activity.binding as ConstraintGridBinding
        ViewUtils.show(binding.imageFive)
    } else {
        val binding = activity.binding as ConstraintGridBinding
        ViewUtils.hide(binding.imageFive)
    }
}
