package app.geotag.model

/** Place of a match card in its group, which picks the card's border (ItemListAdapter.setStatusBackground). */
enum class MediaSource {
    TOP,
    MIDDLE,
    BOTTOM,
    SINGLE,
    DEFAULT,
}
