/*
 * Generates ints with xorwow: a five-word xorshift state plus an additive counter.
 */
package app.math

import java.io.Serializable

/**
 * A random number generator using xorwow algorithm.
 */
public class XorWowRandom(x: Int, y: Int) : AbstractRandom(), Serializable {

    @JvmField
    var x: Int = x
    @JvmField
    var y: Int = y
    @JvmField
    var z: Int = 0
    @JvmField
    var w: Int = 0
    @JvmField
    var v: Int = x.inv()
    @JvmField
    var addend: Int = (x shl 10) xor (y ushr 4)

    init {
        require((this.x or this.y or z or w or v) != 0) { "Initial state must have at least one non-zero element." }
        // Discards the first 64 outputs so that the seed values are mixed through the state.
        repeat(64) {
            nextInt()
        }
    }

    /**
     * Keeps the top bitCount bits; a bitCount of 0 gives 0 through the zero mask.
     */
    override fun nextBits(bitCount: Int): Int =
        nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int {
        var t = x
        t = t xor (t ushr 2)
        x = y
        y = z
        z = w
        val v0 = v
        w = v0
        t = t xor (t shl 1) xor v0 xor (v0 shl 4)
        v = t
        // The addend grows by 362437 on each call and wraps on overflow, and it is added to the
        // xorshift output.
        addend += 362437
        return t + addend
    }
}
