package media

import smart.tv.remote.control.roku.cast.MediaItem

/** One audio file of the phone: its path is the item's URL, its name the title, its date the timestamp. */
class AudioItem : MediaItem() {
    var path: String?
        get() = url
        set(value) {
            url = value
        }

    var name: String?
        get() = title
        set(value) {
            title = value
        }

    var lastModified: Long
        get() = timestamp
        set(value) {
            timestamp = value
        }

    var info: String?
        get() = mimeType
        set(value) {
            mimeType = value
        }

    var size: Long = 0L
}
