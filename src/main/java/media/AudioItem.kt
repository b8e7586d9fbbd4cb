package media

import smart.tv.remote.control.roku.cast.MediaItem

/**
 * One audio file of the phone, as the background scan of the music store (app.feedback.TaskRunnable
 * kind 26) lists it: the file path is the item's URL, its name the title, its date the timestamp
 * and its MIME type the item's type; [size] is the file's length in bytes.
 */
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
