/*
 * A no-op function object that only returns Unit when invoked.
 */
package app.ads4

object DefaultValueProvider : () -> Unit {

	override fun invoke() {
		return Unit
	}

}
