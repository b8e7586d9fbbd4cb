/*
 * Backs PlatformRandom with the calling thread's ThreadLocalRandom; nextIntRange includes from,
 * excludes until, and throws unless from < until.
 */
package random

import app.math.PlatformRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * An implementation of [PlatformRandom] via [ThreadLocalRandom].
 */
internal class ThreadLocalRandomSource : PlatformRandom() {
    override fun nextIntRange(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }
    override fun getRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
