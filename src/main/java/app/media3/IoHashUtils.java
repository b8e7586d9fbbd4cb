/*
 * Helpers for closing streams and building cache keys. closeQuietly closes any Closeable and
 * ignores failures. hashKey turns a string into a short hex key taken from a message digest. When
 * the digest algorithm is unavailable, hashKey falls back to chained regex replacements.
 */
package app.media3;

import java.io.Closeable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import text.Strings;

public final class IoHashUtils {

    /**
     * A null argument does nothing, and any exception from close is swallowed, so this can sit in
     * a finally block without a nested try.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception e) { /* ignore */ }
    }

    public static String hashKey(String key) {
        // Null or empty keys give null rather than a key.
        if (key == null || key.length() == 0) return null;
        String cacheKey;
        try {
            final String s = Strings.get("", "");
            final MessageDigest mDigest = MessageDigest.getInstance(s);
            // The bytes come from the platform default charset, so non-ASCII keys hash the same
            // only where that charset is the same.
            mDigest.update(key.getBytes());
            final byte[] digest = mDigest.digest();
            StringBuilder builder = new StringBuilder();
            for (byte aDigest : digest) {
                // Masking with 0xFF removes sign extension, so byte -1 becomes "ff" and not
                // "ffffffff". A single digit gets a leading zero, so 0x0A becomes "0a", and every
                // byte adds exactly two characters.
                final String hex = Integer.toHexString(0xFF & aDigest);
                if (hex.length() == 1) builder.append('0');
                builder.append(hex);
            }
            // Keeps hex characters 8 to 23, which is sixteen characters from inside the digest
            // string; this needs a digest of at least 12 bytes.
            cacheKey = builder.toString().substring(8, 24);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            final String r1 = key.replaceAll(Strings.get("", ""), Strings.get("", ""));
            final String r2 = r1.replaceAll(Strings.get("", ""), Strings.get("", ""));
            final String r3 = r2.replaceAll(Strings.get("", ""), Strings.get("", ""));
            final String r4 = r3.replaceAll(Strings.get("", ""), Strings.get("", ""));
            final String r5 = r4.replaceAll(Strings.get("", ""), Strings.get("", ""));
            final String r6 = r5.replaceAll(Strings.get("", ""), Strings.get("", ""));
            cacheKey = r6.replaceAll(Strings.get("", ""), Strings.get("", ""));
            // The fallback key is capped at its last 200 characters; for example, a 250-character
            // result keeps characters 50 to 249.
            if (cacheKey.length() > 200) {
                cacheKey = cacheKey.substring(cacheKey.length() - 200);
            }
        }
        return cacheKey;
    }
}
