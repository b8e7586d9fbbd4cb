/*
 * Passes each integer it receives on to the list fragment's item selection.
 */
package app.ui

class IntValueLambda(private val fragment: ListFragment) : (Int) -> Unit {
    override fun invoke(value: Int) {
        ListFragment.selectItem(fragment, value)
    }
}
