package app.media3

import smart.tv.remote.control.roku.cast.MediaItem
import media.PlayerState
import kotlin.random.Random

/**
 * The queue of local media being cast (songs and videos picked from the phone): PlaybackLauncher
 * takes the next item from it when one ends (repeat one, in order, or at random), and
 * CastManager.setCurrentMedia marks the item now playing with [select].
 */
object PlaylistManager {

    @JvmField
    val instance: PlaylistManager = this

    @JvmField
    val items = ArrayList<MediaItem>()

    /** The callers' name for [items]. */
    val queue: ArrayList<MediaItem>
        get() = items

    /** Position of [currentItem] in [items]. */
    @JvmField
    var index = 0

    @JvmField
    var currentItem: MediaItem? = null

    fun isEmpty(): Boolean = items.isEmpty()

    /** The callers' names for [currentItem] and [index]. */
    val current: MediaItem?
        get() = currentItem

    var currentIndex: Int
        get() = index
        set(value) {
            index = value
        }

    /** Puts [index] back on [item] after the queue changed. */
    fun syncPosition(item: MediaItem?) {
        if (item != null) select(item)
    }

    fun isOutOfRange(position: Int): Boolean = position < 0 || position >= items.size

    fun getItem(position: Int): MediaItem? = if (isOutOfRange(position)) null else items[position]

    fun getRandom(): MediaItem? = if (items.isEmpty()) null else items[Random.nextInt(items.size)]

    /** The player buttons' names for [getItem] and [getRandom]. */
    fun itemAt(position: Int): MediaItem? = getItem(position)

    fun randomItem(): MediaItem? = getRandom()

    /** True while the queue is being filled; the player's next/previous buttons wait meanwhile. */
    @JvmField
    var loading = false

    fun isLoading(): Boolean = loading

    /** Marks [item] as the one playing. */
    fun select(item: MediaItem) {
        currentItem = item
        val position = items.indexOf(item)
        if (position >= 0) {
            index = position
        }
    }

    /** Appends [list] to the queue. */
    fun addItems(list: Collection<MediaItem>) {
        items.addAll(list)
    }

    /** Whether the queue starts over after its last item. */
    @JvmField
    var looping = false

    /** How the queue goes on when an item ends. */
    @JvmField
    var mode: PlayerState.Mode = PlayerState.Mode.NORMAL

    fun setLooping(value: Boolean) {
        looping = value
    }

    fun setMode(value: PlayerState.Mode) {
        mode = value
    }

    /** Replaces the queue with [list] and marks the item at [position] (if [replace], else appends). */
    fun select(list: Collection<MediaItem>, position: Int, replace: Boolean) {
        if (replace) items.clear()
        items.addAll(list)
        getItem(position)?.let { select(it) }
    }
}
