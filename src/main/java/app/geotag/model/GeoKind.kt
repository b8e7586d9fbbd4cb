package app.geotag.model

/** Sport types of the matches backend by type id, in the order their groups are listed; ALL is the combined tab. */
enum class GeoKind(val code: Int) {
    ALL(0),
    FIRST(3),
    SECOND(2),
    THIRD(7),
    FOURTH(4),
    FIFTH(1),
    SIXTH(6),
    SEVENTH(5),
    EIGHTH(8),
}
