package model

/** One entry of a saved remote's tags column (stored as json by EntryListConverter). */
class Tag {
    @JvmField var score: Int = 0
}
