/*
 * Orders tags by descending score by passing right before left; a null tag throws.
 */
package app.json2

import finder.ViewFinder
import model.Tag

import java.util.Comparator

class DescendingScoreComparator<T> : Comparator<Tag?> {
	override fun compare(
		left: Tag?,
		right: Tag?
	): Int {
		return ViewFinder.compare(
			right!!.score,
			left!!.score
		)
	}
}
