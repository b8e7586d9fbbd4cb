/*
 * Compares two objects by one of four rules chosen by kind: byte arrays, transport entries by
 * their values, files by name in reverse order, or, for any other kind, playlists by label. An
 * argument of the wrong type throws ClassCastException.
 */
package app.compare

import transport.TransportMessage
import shape.CornerSize
import app.media3.Playlist
import app.ui.CastsFragment
import smart.tv.remote.control.roku.cast.PlaylistUtils

import java.io.File
import java.nio.charset.Charset
import java.util.Comparator

class MultiComparator(
	val kind: Int
) : Comparator<Any> {

	override fun compare(
		a: Any,
		b: Any
	): Int {

		return when (kind) {

			0 -> {

				val left: ByteArray =
					a as ByteArray

				val right: ByteArray =
					b as ByteArray

				// Shorter arrays sort first by length difference, so sizes 2 and 3 give -1. Equal
				// sizes compare the first differing signed byte: [1,2] against [1,5] gives -3, and
				// identical arrays give 0.
				if (left.size != right.size) {

					left.size - right.size

				} else {

					var result = 0

					for (index in left.indices) {

						if (left[index] != right[index]) {

							result =
								left[index] - right[index]

							break
						}
					}

					result
				}
			}

			1 -> {

				val left: TransportMessage.Entry =
					a as TransportMessage.Entry

				val right: TransportMessage.Entry =
					b as TransportMessage.Entry

				(
						left.value() as Comparable<Any>
						).compareTo(
					right.value()
				)
			}

			2 -> {

				val left: File =
					a as File

				val right: File =
					b as File

				val charset: Charset =
					CornerSize.charset

				// The operands are swapped, so names sort in descending order.
				right.name.compareTo(
					left.name
				)
			}

			else -> {

				val left: Playlist =
					a as Playlist

				val right: Playlist =
					b as Playlist

				val ignoredIndex: Int =
					CastsFragment.DEFAULT_INDEX

				PlaylistUtils.compareNames(
					left.label,
					right.label
				)
			}
		}
	}
}
