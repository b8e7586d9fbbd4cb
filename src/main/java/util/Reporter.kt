package util

import android.util.Log
import text.Strings

/** Writes a problem given as four hidden strings (a tag and three parts of the message) to the error log. */
object Reporter {
    @JvmStatic
    fun report(t1: String, k1: String, m1: String, mk1: String, m2: String, mk2: String, m3: String, mk3: String) {
        Log.e(Strings.decode(t1, k1), Strings.decode(m1, mk1) + Strings.decode(m2, mk2) + Strings.decode(m3, mk3))
    }
}
