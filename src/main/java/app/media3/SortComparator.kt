/*
 * Orders list entries for sorting. Mode 0 compares MediaItem titles case-insensitively under the
 * default locale, and every other mode compares Playlist labels through
 * PlaylistUtils.compareNames.
 */
package app.media3

import smart.tv.remote.control.roku.cast.MediaItem
import smart.tv.remote.control.roku.cast.PlaylistUtils
import java.util.Locale

class SortComparator(val sortMode: Int) : Comparator<Any?> {
    override fun compare(any: Any?, any2: Any?): Int {
        return when (sortMode) {
            0 -> {
                val mediaItem = any as MediaItem?
                val mediaItem2 = any2 as MediaItem?
                return if (mediaItem == null) {
                    -1
                } else if (mediaItem2 == null) {
                    1
                } else return if (mediaItem === mediaItem2) {
                    0
                } else {
                    mediaItem.title.lowercase(Locale.getDefault())
                        .compareTo(mediaItem2.title.lowercase(Locale.getDefault()))
                }
            }
            1 -> {
                // These casts throw ClassCastException if the list holds anything other than
                // Playlist objects.
                val playlist = any as Playlist
                val playlist2 = any2 as Playlist
                PlaylistUtils.compareNames( playlist.label,playlist2.label)
            }
            else -> {
                val playlist = any as Playlist
                val playlist2 = any2 as Playlist
                PlaylistUtils.compareNames( playlist.label, playlist2.label)
            }
        }
    }
}
