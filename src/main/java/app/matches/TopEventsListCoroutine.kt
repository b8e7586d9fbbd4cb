/*
 * Turns day-grouped events into a flat card list: each day with future events gets a header plus
 * up to three time cards styled TOP, MIDDLE or BOTTOM to frame the group, with ad and closing rows
 * added conditionally.
 */
package app.matches

import ads2.AdDispatcher
import app.geotag.model.MediaSource as EventStyle
import app.geotag.model.EventType
import app.geotag.model.GeoTagData

suspend fun MatchesViewModel.getTopEventsList(tabIndex: Int) = MatchesRequestHelper.eventsByDay.mapValues {
    it.value.filter { it.timestamp > System.currentTimeMillis() }
        .sortedBy { it.extra }
        .sortedWith(compareBy<GeoTagData>({ it.extra }, { it.timestamp }, { it.mode }))
        .take(3)
}.filter { it.value.isNotEmpty() }.let { map ->
    mutableListOf<GeoTagData>().apply {
        // n counts cards across all days, not per day: with three per day, the first ad follows
        // day one's last card, n=4 makes day two's first card TOP, and n=8 splits day three after
        // its second card.
        var n = 0
        // Indexing with [0] throws if no tab item's size equals the day's iso.
        map.forEach { (key, list) ->
            add(GeoTagData(kind = EventType.HEADER.code, iso = list[0].iso, address = MatchesRequestHelper.tabItems.filter { tabItem -> tabItem.size == list[0].iso }[0].suffix, aperture = list[0].aperture, focalLength = list[0].focalLength, source = EventStyle.TOP))
            list.forEach { eventItem ->
                add(eventItem.copy(kind = EventType.TIME.code, source = EventStyle.MIDDLE))
                n++
                if (AdDispatcher.isConfigured()) {
                    // Ad slots follow the 3rd and 8th event; the cards around them are reshaped
                    if (n == 3) {
                        set(lastIndex, last().copy(source = EventStyle.BOTTOM))
                        add(GeoTagData(kind = EventType.AD.code))
                    }
                    if (n == 4) {
                        set(lastIndex, last().copy(source = EventStyle.TOP))
                    }
                    if (n == 8) {
                        set(lastIndex, last().copy(source = EventStyle.BOTTOM))
                        add(GeoTagData(kind = EventType.SECONDARY_AD.code))
                    }
                    if (n == 9) {
                        set(lastIndex, last().copy(source = EventStyle.TOP))
                    }
                }
            }
            // A group that ends in a time card closes with BOTTOM, while an ad row at the end is
            // left alone.
            if (this.isNotEmpty() && this.last().kind == EventType.TIME.code) {
                this[lastIndex] = this.last().copy(source = EventStyle.BOTTOM)
            }
        }

        // A null ratingSource never matches tabIndex, so no OTHER row is added.
        if (MatchesRequestHelper.ratingSource?.padding == tabIndex && isNotEmpty()) {
            add(GeoTagData(kind = EventType.OTHER.code))
        }
    }
}
