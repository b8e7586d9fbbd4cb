package model

/** One row of a single-choice list (the language list): its texts, its position and whether it is the chosen one. */
class ListItem(
    @JvmField val title: String,
    @JvmField val subtitle: String,
    @JvmField val index: Int,
    @JvmField var selected: Boolean
)
