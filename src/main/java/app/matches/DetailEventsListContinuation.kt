package app.matches

import ads2.AdDispatcher
import app.geotag.model.MediaSource as EventStyle
import app.geotag.model.EventType
import app.geotag.model.GeoTagData

/**
 * Builds the detail events list for the given [mode]: events sorted by [EventOrderComparator]
 * and styled in pairs, extra entries inserted when [mode] is 1 and ads are configured, and a
 * footer appended when [mode] matches the configured padding.
 */
internal suspend fun MatchesViewModel.getDetailEventsList(mode: Int): ArrayList<GeoTagData> {
        val events = ArrayList<GeoTagData>()
        events.addAll(MatchesRequestHelper.pendingEvents.sortedWith(EventOrderComparator()))
        var index = 0
        events.forEach { _ ->
            if (index % 2 == 0) {
                events[index] = events[index].copy(source = EventStyle.TOP)
            } else {
                events[index] = events[index].copy(source = EventStyle.BOTTOM)
            }
            index++
        }
        // An odd count leaves the last event without a partner
        if (events.size > 0 && events.size % 2 == 1) {
            events[events.size - 1] =
                events[events.size - 1].copy(source = EventStyle.SINGLE)
        }
        if (mode == 1 && AdDispatcher.isConfigured()) {
            if (events.size >= 3) {
                events[2] = events[2].copy(source = EventStyle.SINGLE)
                events.add(3, GeoTagData(kind = EventType.AD.code))
            }
            if (events.size > 4) {
                events[4] = events[4].copy(source = EventStyle.SINGLE)
            }
            if (events.size >= 9) {
                events.add(9, GeoTagData(kind = EventType.SECONDARY_AD.code))
            }
        }
        MatchesRequestHelper.ratingSource?.let { setting ->
            if (mode == setting.padding && events.isNotEmpty()) {
                events.add(GeoTagData(kind = EventType.OTHER.code))
            }
        }
        return events
}
