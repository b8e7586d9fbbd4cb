// Stand-in for androidx.activity's Cancellable, which activity 1.8.2 keeps `internal`.
package androidx.activity

fun interface IkX_2 {
    fun cancel()
}
