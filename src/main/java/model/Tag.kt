package model

/** One entry of a saved remote's tags column (stored as json by EntryListConverter): a favourite channel. */
class Tag() {
    @JvmField var score: Int = 0

    @JvmField var name: String? = null

    @JvmField var time: Long = 0

    constructor(name: String?, time: Long) : this() {
        this.name = name
        this.time = time
    }
}
