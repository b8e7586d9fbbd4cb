/*
 * A grid of tag-data cells with column and row counts, spacing and padding.
 */
package app.geotag.model

data class GridLayout(
    val columnCount: Int,
    val rowCount: Int,
    val spacing: Int,
    val padding: Int,
    val cells: List<GeoTagData>,
)
