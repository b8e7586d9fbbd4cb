// Stand-in for the maker's native string-decoder library, which is not part of these sources.
// It loads no decoder: isLoaded stays false, so the splash stops at its own gate.
package ltd.zank.decode

object Decoder {
    @JvmStatic
    val isLoaded: Boolean = false
}
