package app.ui2

import app.analytics.AppContextHolder
import text.Strings as StringDecoder
import prefs.SharedPrefsHelper

class IapTestNewUserCoroutine {
    suspend operator fun invoke() : String {
        return SharedPrefsHelper.getString2(
            AppContextHolder.get(),
            StringDecoder.decode("", ""),
            ""
        )
    }
}
