package browse

/** The link list of the browse page: who gets a tapped link. */
class LinkAdapter {
    interface Listener {
        fun onItemClick(obj: Any?, i: Int)
    }
}

class LinkItem(@JvmField val title: String?, @JvmField val url: String?)
