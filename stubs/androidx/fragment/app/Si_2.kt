// Stand-in for fragment's internal SpecialEffectsController: its pending [f] and running [iE_] operations.
package androidx.fragment.app

class Si_2 {
    @JvmField
    val f: MutableList<IkX_2> = ArrayList()

    @JvmField
    val iE_: MutableList<IkX_2> = ArrayList()

    class IkX_2
}
