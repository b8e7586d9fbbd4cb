package tracking

import android.util.Log
import text.Strings

/** Logs one event given as four hidden strings: a tag and three parts of the message. */
object EventTracker {
    @JvmStatic
    fun track(t1: String, k1: String, m1: String, mk1: String, m2: String, mk2: String, m3: String, mk3: String) {
        Log.i(Strings.decode(t1, k1), Strings.decode(m1, mk1) + Strings.decode(m2, mk2) + Strings.decode(m3, mk3))
    }

    @JvmStatic
    fun consume(t1: String, k1: String, m1: String, mk1: String, m2: String, mk2: String, m3: String, mk3: String) =
        track(t1, k1, m1, mk1, m2, mk2, m3, mk3)

    @JvmStatic
    fun trackEvent(t1: String, k1: String, m1: String, mk1: String, m2: String, mk2: String, m3: String, mk3: String) =
        track(t1, k1, m1, mk1, m2, mk2, m3, mk3)
}
