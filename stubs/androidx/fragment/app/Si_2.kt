// Stand-in for fragment's SpecialEffectsController (internal to the fragment library): its
// pending [f] and running [iE_] operations. Reached only by the R8-merged lambda
// app.dispatch4.TaskRunnable kind 1 (an operation's completion). Only the members that kind touches.
package androidx.fragment.app

class Si_2 {
    @JvmField
    val f: MutableList<IkX_2> = ArrayList()

    @JvmField
    val iE_: MutableList<IkX_2> = ArrayList()

    /** One special-effects operation. */
    class IkX_2
}
