package decision

/**
 * A named marker value (e.g. "RESUME_TOKEN", "NO_DECISION"), compared by identity; [kind] tells
 * apart the groups of markers that share this class.
 */
class DecisionResult(@JvmField val symbol: String, @JvmField val kind: Int) {
    override fun toString(): String = "<$symbol>"
}
