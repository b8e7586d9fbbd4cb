package app.matches

import app.geotag.model.GeoTagData
import app.view.ViewFinder
import java.util.Comparator

class MatchGroupComparator : Comparator<GeoTagData> {
    override fun compare(a: GeoTagData, b: GeoTagData): Int = ViewFinder.compareValues(a.extra, b.extra)
}
