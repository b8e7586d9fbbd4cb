package app.matches

import app.analytics.AppContextHolder
import app.common.StringConverter

// Bound reference on the companion; the referenced function does not use its receiver.
class PrefKeyReference(private val receiver: MatchesRequestHelper.Companion) : (String) -> String {
    override operator fun invoke(key: String): String =
        StringConverter.convert(AppContextHolder.context(), key)
}
