package abtest

import text.Strings

/** The A/B tests the app reads; [key] is the remote config name of each (hidden strings). */
enum class AbTestKey(val key: String) {
    SUBSCRIBE_PAGE(Strings.decode("", ""))
}
