// Stand-in for androidx.activity's Cancellable, which activity 1.8.2 keeps `internal`.
// Named as androidx.activity.X_2 (the tree's copy of OnBackPressedCallback) holds it.
package androidx.activity

/** A registration that can be taken back. */
fun interface IkX_2 {
    fun cancel()
}
