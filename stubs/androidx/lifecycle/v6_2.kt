// Stand-in for lifecycle-process's ProcessLifecycleOwner state (its counters and flags are internal to the library).
package androidx.lifecycle

class v6_2 : LifecycleOwner {
    /** Resumed activities. */
    @JvmField
    var k = 0

    /** Started activities. */
    @JvmField
    var f = 0

    /** Pause was sent. */
    @JvmField
    var q = true

    /** Stop was sent. */
    @JvmField
    var hm = true

    @JvmField
    val R2A = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = R2A
}
