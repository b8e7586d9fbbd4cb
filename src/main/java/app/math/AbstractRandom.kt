package app.math

import java.io.Serializable
import android.os.Build
import random.ThreadLocalRandomSource

/**
 * Base of the pseudo-random number generators. Subclasses supply [nextBits] and [nextInt];
 * ranged values are built on top of them.
 */
public abstract class AbstractRandom() {

    /**
     * Returns a uniformly distributed [Int] value of up to [bitCount] bits (counting from the least significant bit)
     * from this random number generator's sequence.
     */
    public abstract fun nextBits(bitCount: Int): Int

    /**
     * Returns a uniformly distributed random [Int] number between [from] (inclusive) and [until] (exclusive) from this random number generator's sequence.
     */
    public open fun nextIntRange(from: Int, until: Int): Int {
        if (until > from) {
            val n = until - from
            if (n <= 0 && n != Int.MIN_VALUE) {
                while (true) {
                    val rnd = nextInt()
                    if (from <= rnd && rnd < until) return rnd
                }
            } else if (n and -n == n) {
                val bits = nextBits(31 - Integer.numberOfLeadingZeros(n))
                return from + bits
            } else {
                // Rejects the values whose remainder would not be uniformly distributed
                while (true) {
                    val bits = (nextInt()) ushr 1
                    val rnd = bits % n
                    if (bits - rnd + (n - 1) >= 0) {
                        return from + rnd
                    }
                }
            }
        } else {
            throw IllegalArgumentException("Random range is empty: [$from, $until).")
        }
    }

    public abstract fun nextInt(): Int

    public companion object Default : AbstractRandom(), Serializable {
        val platformRandom: PlatformRandom

        init {
            val sdkVersion: Int? = Build.VERSION.SDK_INT

            platformRandom = if (sdkVersion == null || sdkVersion >= 34) {
                ThreadLocalRandomSource()
            } else {
                ThreadLocalRandom2()
            }
        }

        override fun nextBits(bitCount: Int): Int {
            return platformRandom.nextBits(bitCount)
        }

        override fun nextIntRange(from: Int, until: Int): Int {
            return platformRandom.nextIntRange(from, until)
        }

        override fun nextInt(): Int {
            return platformRandom.nextInt()
        }
    }
}
