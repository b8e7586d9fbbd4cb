/*
 * Asks the view model to reload matches without touching its loading flag.
 */
package app.matches

class RefreshAction(private val viewModel: MatchesViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.reloadMatches()
    }
}
