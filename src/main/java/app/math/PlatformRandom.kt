/*
 * Adapts a java.util.Random supplied by getRandom to the bit and int methods.
 */
package app.math

import java.util.Random

public abstract class PlatformRandom : AbstractRandom() {

    abstract fun getRandom(): Random

    override fun nextBits(bitCount: Int): Int {
        // The mask is all ones for a positive bitCount and zero for 0, so nextBits(0) returns 0.
        return getRandom().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
    }

    override fun nextInt(): Int {
        return getRandom().nextInt()
    }
}
