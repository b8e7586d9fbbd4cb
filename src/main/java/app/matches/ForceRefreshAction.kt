/*
 * Marks the view model as loading before asking it to reload matches.
 */
package app.matches

class ForceRefreshAction(private val viewModel: MatchesViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.loading = true
        viewModel.reloadMatches()
    }
}
