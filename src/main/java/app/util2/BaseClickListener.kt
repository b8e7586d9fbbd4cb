package app.util2

// The debounced click listener of ViewUtils.setOnClick.
typealias BaseClickListener = ClickListener
