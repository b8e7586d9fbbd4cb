package app.ui

import app.analytics.AppContextHolder
import app.language.MultiLanguageUtil
import text.Strings as StringDecoder
import app.language.RegionResolver as Codec
import prefs.SharedPrefsHelper

suspend fun canShowMatchesTab() {
    if (StringDecoder.decode("", "") != Codec.readKey(AppContextHolder.context()) || StringDecoder.decode("", "") != MultiLanguageUtil.getCurrentLanguage(AppContextHolder.context()).code) {
        SharedPrefsHelper.putBoolean2(AppContextHolder.context(), StringDecoder.decode("", ""), false)
        return
    }
    SharedPrefsHelper.putBoolean2(
        AppContextHolder.context(), StringDecoder.decode("", ""), true)
}
