/*
 * Base holder of insertion-ordered extras keyed by any value; Empty holds none.
 */
package app.viewmodel.extras

abstract class CreationExtras {

    @JvmField
    val map = linkedMapOf<Any?, Any?>()

    object Empty : CreationExtras()
}
