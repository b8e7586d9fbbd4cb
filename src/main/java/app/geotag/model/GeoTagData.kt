/*
 * Serializable record of photo capture metadata plus an address, identified by its kind. Int
 * fields other than kind default to -1, timestamp to 0 and strings to empty; enabled is the only
 * mutable field.
 */
package app.geotag.model

import common.Keyed
import java.io.Serializable

data class GeoTagData(
    val kind: Int = EventType.TIME.code,
    val mode: Int = -1,
    val timestamp: Long = 0,
    val make: String = "",
    val flash: Int = -1,
    val model: String = "",
    val software: String = "",
    val orientation: Int = -1,
    val lens: String = "",
    val exposure: String = "",
    val iso: Int = -1,
    val aperture: String = "",
    val focalLength: String = "",
    val address: String = "",
    var enabled: Boolean = false,
    val source: MediaSource = MediaSource.DEFAULT,
    val extra: Int = -1,
) : Keyed, Serializable {
    /**
     * Different instances that share a kind return the same key.
     */
    override fun key(): Int {
        return kind
    }
}
