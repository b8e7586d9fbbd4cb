package app.media

import java.util.regex.Pattern
import text.Strings

/** Finds media entries in a fetched page: each a [CookieSpec] with the media's title ([CookieSpec.name]) and address ([CookieSpec.path]). */
object MediaParser {

    private val LINK = Pattern.compile(Strings.decode("", ""), Pattern.CASE_INSENSITIVE or Pattern.DOTALL)
    private val SOURCE = Pattern.compile(Strings.decode("", ""), Pattern.CASE_INSENSITIVE)
    private val TITLE = Pattern.compile(Strings.decode("", ""), Pattern.CASE_INSENSITIVE or Pattern.DOTALL)
    private val TAG = Regex(Strings.decode("", ""))

    /** The media of the embedded player [id] on [html]: its sources, named after [id]. */
    fun parseEmbeddedResults(id: String?, html: String, out: ArrayList<CookieSpec>) {
        val m = SOURCE.matcher(html)
        while (m.find()) out.add(entry(id, m.group(1)))
    }

    /** The page itself as one entry when it holds a media source. */
    fun parseFallbackEntries(url: String, html: String, out: ArrayList<CookieSpec>) {
        val m = SOURCE.matcher(html)
        if (m.find()) out.add(entry(title(html), m.group(1) ?: url))
    }

    fun parseLinkEntries(url: String, html: String, out: ArrayList<CookieSpec>) {
        val m = LINK.matcher(html)
        while (m.find()) {
            val text = TAG.replace(m.group(2) ?: "", "").trim()
            out.add(entry(text, m.group(1)))
        }
    }

    /** Gives entries without a name the page's title. */
    fun applyMetadata(list: ArrayList<CookieSpec>, html: String) {
        val title = title(html)
        for (item in list) if (item.name.isNullOrEmpty()) item.name = title
    }

    private fun title(html: String): String? {
        val m = TITLE.matcher(html)
        return if (m.find()) TAG.replace(m.group(1) ?: "", "").trim() else null
    }

    private fun entry(name: String?, path: String?): CookieSpec {
        val spec = CookieSpec()
        spec.name = name
        spec.path = path
        spec.attributes = ArrayList()
        return spec
    }
}
