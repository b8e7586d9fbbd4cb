package app.geotag.model

/** Loading state of the matches list; ListFragment.updateViewState switches on the ordinal. */
enum class LoadState {
    IDLE,
    LOADING,
    LOADED,
    FAILED,
}
