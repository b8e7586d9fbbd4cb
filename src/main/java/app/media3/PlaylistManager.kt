package app.media3

import smart.tv.remote.control.roku.cast.MediaItem
import media.PlayerState
import kotlin.random.Random

/** The queue of local media being cast; when an item ends the next is taken from it (repeat one, in order, or at random). */
object PlaylistManager {

    @JvmField
    val instance: PlaylistManager = this

    @JvmField
    val items = ArrayList<MediaItem>()

    val queue: ArrayList<MediaItem>
        get() = items

    @JvmField
    var index = 0

    @JvmField
    var currentItem: MediaItem? = null

    fun isEmpty(): Boolean = items.isEmpty()

    val current: MediaItem?
        get() = currentItem

    var currentIndex: Int
        get() = index
        set(value) {
            index = value
        }

    fun syncPosition(item: MediaItem?) {
        if (item != null) select(item)
    }

    fun isOutOfRange(position: Int): Boolean = position < 0 || position >= items.size

    fun getItem(position: Int): MediaItem? = if (isOutOfRange(position)) null else items[position]

    fun getRandom(): MediaItem? = if (items.isEmpty()) null else items[Random.nextInt(items.size)]

    fun itemAt(position: Int): MediaItem? = getItem(position)

    fun randomItem(): MediaItem? = getRandom()

    /** True while the queue is being filled; the player's next/previous buttons wait meanwhile. */
    @JvmField
    var loading = false

    fun isLoading(): Boolean = loading

    fun select(item: MediaItem) {
        currentItem = item
        val position = items.indexOf(item)
        if (position >= 0) {
            index = position
        }
    }

    fun addItems(list: Collection<MediaItem>) {
        items.addAll(list)
    }

    @JvmField
    var looping = false

    @JvmField
    var mode: PlayerState.Mode = PlayerState.Mode.NORMAL

    fun setLooping(value: Boolean) {
        looping = value
    }

    fun setMode(value: PlayerState.Mode) {
        mode = value
    }

    fun select(list: Collection<MediaItem>, position: Int, replace: Boolean) {
        if (replace) items.clear()
        items.addAll(list)
        getItem(position)?.let { select(it) }
    }
}
