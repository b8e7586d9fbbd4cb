/*
 * Turns one fetched page of matches into the helper's shared state. handleEventListResponse clears
 * eventsByDay, pendingEvents and ratingSource. On a 200 code it parses the JSON body into
 * GeoTagData items gathered in pendingEvents, builds ratingSource from this page alone, optionally
 * merges loadedEvents, and rebuilds eventsByDay as rank-keyed groups. onComplete gets false for
 * any other code and true once all state is set. FlowCollectorProxy only carries its arguments
 * into that call.
 */
package app.matches

import app.analytics.AppContextHolder
import app.geotag.model.GeoKind
import app.geotag.model.GeoTagData
import app.geotag.model.GridLayout
import app.logging.Logger2
import text.Strings
import app.analytics2.SessionTracker
import org.json.JSONObject
import smart.tv.remote.control.roku.entity.matches.MatchesListObjectResponse
import kotlin.math.ceil
import kotlin.math.floor
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

private suspend fun MatchesRequestHelper.Companion.handleEventListResponse(
    page: Int,
    append: Boolean,
    response: MatchesListObjectResponse,
    onComplete: suspend (success: Boolean) -> Unit,
) {
    // State is cleared before the code check, so a failed response also leaves all three fields
    // empty.
    eventsByDay = LinkedHashMap()
    pendingEvents.clear()
    ratingSource = null
    if (response.code != 200) return onComplete(false)
    
    SessionTracker.track(AppContextHolder.getApplicationContext(), Strings.decode("", ""))
    Logger2.log(Strings.decode("", ""), logTag)
    
    // JSONObject parsing, getInt, getJSONArray and getString throw JSONException on bad input or a
    // missing or mistyped key, which exits here without calling onComplete.
    val json = JSONObject(response.data.toString())
    val i = json.getInt(Strings.decode("", ""))
    val i2 = json.getInt(Strings.decode("", ""))
    val i3 = json.getInt(Strings.decode("", ""))
    val cloneLatestEvents = json.getJSONArray(Strings.decode("", ""))
    
    val count = cloneLatestEvents.length()
    for (index in 0 until count) {
        val cloneEvent = cloneLatestEvents.getJSONObject(index)
        val photoWireless = cloneEvent.getInt(Strings.decode("", ""))
        val timestamp_ = cloneEvent.getInt(Strings.decode("", ""))
        val startTime = cloneEvent.getInt(Strings.decode("", ""))
        val checkpoint = cloneEvent.getString(Strings.decode("", ""))
        val deposit = cloneEvent.getString(Strings.decode("", ""))
        val rrthr = cloneEvent.getInt(Strings.decode("", ""))
        val lift = cloneEvent.getString(Strings.decode("", ""))
        val hints = cloneEvent.getString(Strings.decode("", ""))
        val positionError = cloneEvent.getInt(Strings.decode("", ""))
        val model = cloneEvent.getString(Strings.decode("", ""))
        val safeCenter = cloneEvent.getString(Strings.decode("", ""))
        val interceptData = cloneEvent.getString(Strings.decode("", ""))
        
        val unsafeResume = pendingEvents
        // Scaled by 1000 in Long arithmetic, so 1700 becomes 1700000 without Int overflow.
        val unsafeReset = timestamp_ * 1000L
        val vpTop = positionError
        // Sort rank of the event's kind; unknown kinds go last
        val targetDistance = when (positionError) {
            GeoKind.FIRST.code -> 0
            GeoKind.SIXTH.code -> 5
            GeoKind.THIRD.code -> 2
            GeoKind.SECOND.code -> 1
            GeoKind.FIFTH.code -> 4
            GeoKind.EIGHTH.code -> 7
            GeoKind.SEVENTH.code -> 6
            GeoKind.FOURTH.code -> 3
            else -> 8
        }
        val mLauncher = GeoTagData(
            mode = photoWireless,
            timestamp = unsafeReset,
            make = "",
            flash = startTime,
            model = checkpoint,
            software = deposit,
            orientation = rrthr,
            lens = lift,
            exposure = hints,
            iso = vpTop,
            aperture = model,
            focalLength = safeCenter,
            address = interceptData,
            extra = targetDistance,
        )
        // unsafeResume is pendingEvents itself, so each item lands in the list cleared above.
        unsafeResume.add(mLauncher)
    }
    
    // Double division rounded up, so i3 = 45 and i2 = 10 give 4.5, then 5; with i2 = 0 toInt turns
    // Infinity into Int.MAX_VALUE and NaN into 0.
    val pageCount = ceil(i3.toDouble() / i2).toInt()
    // Built before loadedEvents are merged, so the grid's cells hold only this page's items,
    // ordered by timestamp.
    ratingSource = (
        GridLayout(
            columnCount = i,
            rowCount = i2,
            spacing = i3,
            padding = pageCount,
            cells = pendingEvents.sortedWith(MatchOrderComparator()),
        )
    )
    
    // Merging happens only from page 2 on with append set; otherwise only the fresh items remain.
    if (page != 1 && append) {
        pendingEvents.addAll(loadedEvents)
    }
    
    // Group the events by rank, each group sorted on its own
    val mapEfficient = pendingEvents.sortedWith(MatchGroupComparator())
    // mapEfficient is in rank order and mutableMapOf keeps insertion order, so groups come out by
    // ascending rank, such as 0, 2, 8.
    val mapB = mutableMapOf<Int, MutableList<GeoTagData>>()
    for (element in mapEfficient) {
        mapB.getOrPut(element.extra) { mutableListOf() }.add(element)
    }
    
    val mapABcapacity = mapB.size
    val sortedGroups = LinkedHashMap<Int, List<GeoTagData>>(mapABcapacity)
    val iterator = mapB.entries.iterator()
    while (iterator.hasNext()) {
        val (key, items) = iterator.next()
        // Each group is then ordered by timestamp, so rank 2 items at 5000 and 3000 become 3000,
        // 5000.
        val vnr = items.sortedWith(MatchOrderSubComparator())
        sortedGroups[key] = vnr
    }
    // The LinkedHashMap copy keeps the ascending-rank key order.
    eventsByDay = (
        LinkedHashMap(sortedGroups)
    )
    
    SessionTracker.track(
        AppContextHolder.getApplicationContext(),
        Strings.decode("", "") + floor((i3 / 10).toDouble()).toInt()
    )
    Logger2.log(Strings.decode("", "") + i3 + Strings.decode("", "") + cloneLatestEvents.length(), logTag)
    
    onComplete(true)
}

// The block requestEventList runs on the main thread with the fetched page.
internal class FlowCollectorProxy(
    private val page: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val onResult: suspend (Boolean) -> Unit,
    private val response: MatchesListObjectResponse,
    private val append: Boolean,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Forwards the stored arguments unchanged; completion is never stored or read.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        MatchesRequestHelper.handleEventListResponse(page, append, response, onResult)
}
