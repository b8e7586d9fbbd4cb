package decision

/** A named marker value (e.g. "RESUME_TOKEN"), compared by identity; [kind] tells apart groups of markers. */
class DecisionResult(@JvmField val symbol: String, @JvmField val kind: Int) {
    override fun toString(): String = "<$symbol>"
}
