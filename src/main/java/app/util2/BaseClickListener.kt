package app.util2

// The debounced click listener under the name ViewUtils.setOnClick gives it.
typealias BaseClickListener = ClickListener
