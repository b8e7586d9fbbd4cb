/*
 * Shared language state: the entry list and the chosen language code.
 */
package app.language

class LanguageState {
    val languages: ArrayList<LanguageEntry> = ArrayList<LanguageEntry>()
    @Volatile
    var selectedCode: String = ""
}
