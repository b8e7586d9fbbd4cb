/*
 * Holds one selectable language: its display name, code and Java Locale.
 */
package app.language

import java.util.Locale

class LanguageEntry(val displayName: String, val code: String, val locale: Locale)
