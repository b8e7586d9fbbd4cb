/*
 * Orders geotag events by ascending timestamp via compareValues; equal timestamps compare as zero.
 */
package app.matches

import app.geotag.model.GeoTagData
import java.util.Comparator

class EventOrderComparator : Comparator<GeoTagData> {
    override fun compare(o1: GeoTagData, o2: GeoTagData): Int {
        return compareValues(o1.timestamp, o2.timestamp)
    }
}
