package app.matches

import app.geotag.model.GeoTagData
import app.view.ViewFinder
import java.util.Comparator

class MatchOrderSubComparator : Comparator<GeoTagData> {
    override fun compare(a: GeoTagData, b: GeoTagData): Int = ViewFinder.compareValues(a.timestamp, b.timestamp)
}
