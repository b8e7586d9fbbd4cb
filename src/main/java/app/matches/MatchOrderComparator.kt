/*
 * Orders GeoTagData by timestamp, smallest first; used for the grid's cells.
 */
package app.matches

import app.geotag.model.GeoTagData
import java.util.Comparator

class MatchOrderComparator : Comparator<GeoTagData> {
    override fun compare(a: GeoTagData, b: GeoTagData): Int = compareValues(a.timestamp, b.timestamp)
}
