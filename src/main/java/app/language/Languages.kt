/*
 * Declares the fixed catalogue of offered languages. Each entry has a display name in its own
 * script, a code, and the Locale used to match or apply it. English is the default.
 */
package app.language

import java.util.Locale

object Languages {
    //语言
    val defaultLanguage: LanguageEntry = LanguageEntry("English", "en", Locale.ENGLISH)

    /**
     * The default entry is the same instance as the first element, so English is both the fallback
     * and position 0.
     */
    val allLanguages: ArrayList<LanguageEntry> = arrayListOf(
        defaultLanguage,
        LanguageEntry("Français", "fr", Locale("fr")),
        LanguageEntry("Italiano", "it", Locale("it")),
        LanguageEntry("Deutsch", "de", Locale("de")),
        LanguageEntry("Español", "es", Locale("es")),
        LanguageEntry("Español (México)", "es-rMX", Locale("es", "MX")),
        LanguageEntry("Русский", "ru", Locale("ru")),
        LanguageEntry("Português", "pt", Locale("pt")),
        LanguageEntry("Português (Brasil)", "pt-rBR", Locale("pt", "BR")),
        LanguageEntry("Nederlands", "nl", Locale("nl")),
        LanguageEntry("Svenska", "sv", Locale("sv")),
        LanguageEntry("Polski", "pl", Locale("pl")),
        LanguageEntry("日本語", "ja", Locale("ja")),
        LanguageEntry("한국어", "ko", Locale("ko")),
        LanguageEntry("Türkçe", "tr", Locale("tr")),
        LanguageEntry("Dansk", "da", Locale("da")),
        LanguageEntry("العربية", "ar", Locale("ar")),
        LanguageEntry("Indonesia", "in", Locale("in")),
        LanguageEntry("فارسی", "fa", Locale("fa")),
        LanguageEntry("简体中文", "zh-rCN", Locale.SIMPLIFIED_CHINESE),
        LanguageEntry("繁體中文", "zh-rTW", Locale.TAIWAN),
        LanguageEntry("Latvian", "lv", Locale("lv")),
        LanguageEntry("Melayu", "ms", Locale("ms")),
        LanguageEntry("Việt", "vi", Locale("vi")),
        LanguageEntry("ภาษาไทย", "th", Locale("th")),
        LanguageEntry("Український", "uk", Locale("uk")),
        LanguageEntry("Български", "bg", Locale("bg")),
        LanguageEntry("Čeština", "cs", Locale("cs")),
        LanguageEntry("Eλληνικά", "el", Locale("el")),
        LanguageEntry("हिंदी", "hi", Locale("hi")),
        LanguageEntry("Hrvatski", "hr", Locale("hr")),
        LanguageEntry("Magyar", "hu", Locale("hu")),
        LanguageEntry("Român", "ro", Locale("ro")),
        LanguageEntry("Српски", "sr", Locale("sr")),
        LanguageEntry("עברית", "iw", Locale("iw")),
        LanguageEntry("Norsk", "nb", Locale("nb")),
        LanguageEntry("Português (Portugal)", "pt-rPT", Locale("pt", "PT")),
        LanguageEntry("Suomi", "fi", Locale("fi")),
        LanguageEntry("македонски јазик", "mk", Locale("mk")),
        LanguageEntry("slovenčina", "sk", Locale("sk")),
        LanguageEntry("shqiptare", "sq", Locale("sq")),
        LanguageEntry("اردو", "ur", Locale("ur"))
    )
}
