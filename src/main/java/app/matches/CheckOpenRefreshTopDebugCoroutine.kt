/*
 * Stub for the debug refresh check that always returns false.
 */
package app.matches

suspend fun MatchesViewModel.checkOpenRefreshTopDebug(): Boolean {
    return false
}
