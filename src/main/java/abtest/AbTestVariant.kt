package abtest

import text.Strings

/** The groups of an A/B test, by the value the remote config hands out (hidden strings). */
enum class AbTestVariant(val value: String) {
    VARIANT_A(Strings.decode("", "")),
    VARIANT_B(Strings.decode("", ""))
}
