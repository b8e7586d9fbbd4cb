/*
 * Wraps a media path string so that it can serve as a Glide model and cache key, with equality and
 * hashing based on the path text.
 */
package app.media.thumbs;

import android.text.TextUtils;

public final class MediaPath {
    public final String path;

    public MediaPath(String str) {
        this.path = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof MediaPath)) {
            return super.equals(obj);
        }
        String str = this.path;
        // A null or empty path falls back to identity, so such instances only equal themselves.
        if (TextUtils.isEmpty(str)) {
            return super.equals(obj);
        }
        return str.equals(((MediaPath) obj).path);
    }

    @Override
    public final int hashCode() {
        String str = this.path;
        if (str == null) {
            // Identity hash for a null path keeps hashCode consistent with the identity-based
            // equals.
            return super.hashCode();
        }
        return str.hashCode();
    }
}
