package strings

/** Joins the parts of a URL (net.jalvovia.HttpRequest: the URL and its query). */
object PathUtils {
    @JvmStatic
    fun concat(head: String?, tail: String?): String = head.orEmpty() + tail.orEmpty()
}
