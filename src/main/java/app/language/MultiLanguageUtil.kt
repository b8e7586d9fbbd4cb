/*
 * Keeps the app's chosen language and applies it to Android contexts. A lazily created
 * LanguageState holds the entry list and the selected code. setSelectedLanguage persists a code
 * through LanguageHelper and stores it in that state; resolveLocale, wrapContext and the lookup
 * methods read it back. When no code is selected, the locale comes from the alpha_lan_country
 * string resource.
 */
package app.language

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import app.billing.listener.LanguageHelper
import java.util.Locale
import smart.tv.remote.control.roku.R

//多语言工具
object MultiLanguageUtil {

    /**
     * Created on first access and shared by every method, so all of them see one list and one
     * selection.
     */
    private val stateLazy = lazy {
        LanguageState()
    }

    val state get() = stateLazy.value

    @JvmStatic
    fun getLanguageState(): LanguageState = state

    @JvmStatic
    fun getSelectedIndex(): Int {
        val selectedCode = state.selectedCode
        for (i in state.languages.indices) {
            val info = state.languages[i]
            if (info.code == selectedCode) {
                return i
            }
        }
        return -1
    }

    @JvmStatic
    fun setSelectedLanguage(index: Int, context: Context) {
        val count = state.languages.size
        // Out-of-range indexes are logged and ignored, leaving the stored selection untouched.
        if (index < 0 || count <= index) {
            Log.e("MultiLanguageUtil", "setSelLanguage index=$index 不合法的index！")
            return
        }
        val languageCount = state.languages.size
        val language = if (index < 0 || languageCount <= index) {
            ""
        } else state.languages[index].code
        LanguageHelper.saveLanguageSelection(context, language)
        val languageState = state
        languageState.selectedCode = language
        // Called after selectedCode is updated, so resolveLocale finds the new entry's locale. The
        // context's resources configuration is then changed in place.
        val locale = resolveLocale(context)
        try {
            val config = context.resources.configuration
            config.setLocale(locale)
            if (context.applicationContext != null) {
                context.applicationContext.createConfigurationContext(config)
            }
            locale.language
            locale.country
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun getLanguageNames(): ArrayList<String> {
        return state.languages.mapTo(ArrayList(state.languages.size)) { it.displayName }
    }

    @JvmStatic
    fun wrapContext(context: Context): Context {
        if (state.selectedCode == "") return context
        val code: String = state.selectedCode

        return try {
            val locale = resolveLocale(context)
            if (!TextUtils.isEmpty(locale.language)) {
                val config = context.resources.configuration
                config.setLocale(locale)

                // From API 24 a new context carrying the locale is returned. Earlier releases
                // update the existing resources and return the same context.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return context.createConfigurationContext(config)
                }
                context.resources.updateConfiguration(config, null)
            }
            locale.language
            locale.country
            context
        } catch (e: Exception) {
            e.printStackTrace()
            context
        }
    }

    @JvmStatic
    fun getCurrentIndex(context: Context): Int {
        val index = getSelectedIndex()
        val size = state.languages.size

        // Example: with no stored code and an alpha_lan_country value of fr, the index of the fr
        // entry is returned. A current code that is absent from the list yields 0.
        if (index < 0 || size <= index) {
            // No valid selection: look up the index of the current language
            val current = getCurrentLanguage(context)
            val currentCode = current.code

            for (indexOfLanguage in state.languages.withIndex()) {
                if (indexOfLanguage.value.code == currentCode) {
                    return indexOfLanguage.index
                }
            }

            return 0
        }

        return index
    }

    @JvmStatic
    fun isRtlLanguage(context: Context): Boolean {
        val info = getCurrentLanguage(context)
        // Lowercasing with Locale.ENGLISH keeps the comparison independent of the device locale's
        // casing rules, such as Turkish dotted i.
        val code = info.locale.language.lowercase(Locale.ENGLISH)
        // RTL languages: ar (Arabic), iw (Hebrew), fa (Persian), ur (Urdu)
        return code == "ar" || code == "iw" || code == "fa" || code == "ur"
    }

    @JvmStatic
    fun getCurrentLanguage(context: Context): LanguageEntry {
        val selectedCode = state.selectedCode
        val currentLang = findLanguage(selectedCode) ?: Languages.defaultLanguage

        // Without a selection, the entry whose locale matches both language and country wins. For
        // example, zh_CN matches Locale.SIMPLIFIED_CHINESE, but pt_AO matches nothing and the
        // default entry is returned.
        if (selectedCode == "") {
            val systemLocale = resolveLocale(context)
            val systemLang = state.languages.find {
                arrayOf(systemLocale.language == it.locale.language && systemLocale.country == it.locale.country).all { it }
            }

            if (systemLang != null) {
                systemLocale.language
                systemLocale.country
            }
            return systemLang ?: currentLang
        }

        return currentLang
    }

    fun resolveLocale(context: Context): Locale {
        val selectedCode = state.selectedCode
        val selectedLang = findLanguage(selectedCode)
        return selectedLang?.locale ?: run {
            var languageName = context.resources.getString(R.string.alpha_lan_country)
            var country: String? = ""
            // A value such as pt_BR splits into language pt and country BR. Without an underscore,
            // the whole value is the language and the country stays empty.
            if (languageName.contains("_")) {
                val parts = languageName.split("_")
                languageName = parts[0]
                country = parts[1]
            } else if (TextUtils.isEmpty(languageName)) {
                languageName = "en"
            }
            Locale(languageName, country)
        }
    }

    fun findLanguage(code: String): LanguageEntry? {
        // Linear search that returns the first entry with an equal code, or null.
        for (lang in state.languages) {
            if (lang.code == code) {
                return lang
            }
        }
        return null
    }
}
