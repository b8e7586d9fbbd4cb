package media

/** One media link found on a page by the page search: title, url, cover, subtitle. */
class MediaLink {
    @JvmField
    var title: String? = null

    @JvmField
    var url: String? = null

    @JvmField
    var cover: Long = 0L

    @JvmField
    var subtitle: String? = null
}
