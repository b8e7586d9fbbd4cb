/*
 * Writes a click count through SharedPrefsHelper, but skips zero and any count of 20 or more.
 */
package app.remote.viewmodel

import app.analytics.AppContextHolder
import prefs.SharedPrefsHelper
import text.Strings

class FreeKeyClickCountsContinuation(
    private val track: Int
) {


    fun run() {
        if (track == 0) return

        if (track >= 20) return

        SharedPrefsHelper.putInt2(AppContextHolder.get(),track, Strings.decode("", ""))
    }


}
