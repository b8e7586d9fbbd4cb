/*
 * Gives each thread its own java.util.Random, created the first time getRandom is called on that
 * thread.
 */
package app.math

import java.util.Random

public class ThreadLocalRandom2 : PlatformRandom() {
    @JvmField
    val storage = Storage()

    override fun getRandom(): Random = storage.get()

    class Storage : ThreadLocal<Random>() {
        public override fun initialValue(): Random {
            return Random()
        }
    }

}
