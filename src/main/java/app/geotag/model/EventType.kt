package app.geotag.model

/** Row kinds of the matches list (GeoTagData.kind); ItemListAdapter maps each code to its layout. */
enum class EventType(val code: Int) {
    HEADER(1),
    TIME(2),
    AD(3),
    SECONDARY_AD(4),
    OTHER(5),
}
