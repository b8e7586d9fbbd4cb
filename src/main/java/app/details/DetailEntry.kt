package app.details

/** One row of a two-line list (TwoLineAdapter): a title above its value text. */
class DetailEntry(val title: String, val value: String)
