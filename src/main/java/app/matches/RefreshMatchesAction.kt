/*
 * Adapts the view model's reloadMatches into a no-argument callback.
 */
package app.matches

class RefreshMatchesAction(
    private val viewModel: MatchesViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.reloadMatches()
    }
}
