package paths

import java.net.URI

/** Resolves the entries of a media playlist (m3u8) against the playlist's own address. */
object PathUtils {

    /** [path] as an absolute address: unchanged when it already is one, else relative to [base]. */
    @JvmStatic
    fun resolve(base: String?, path: String): String {
        if (base.isNullOrEmpty()) {
            return path
        }
        return try {
            if (URI(path).isAbsolute) path else URI(base).resolve(path).toString()
        } catch (e: Exception) {
            if (base.endsWith("/") || path.startsWith("/")) base + path else "$base/$path"
        }
    }
}
