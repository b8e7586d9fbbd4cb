/*
 * Provides the shared random source for the class and a Base64 encoder, plus a keyed HMAC-SHA256
 * digest of a string. The static initializer runs once at class load and sets `random`, trying one
 * named algorithm, then a second, then the platform default. `hmacSha256Base64` feeds the UTF-8
 * bytes of its input to a MAC under a key built in code, then passes the digest to `base64Encode`.
 * `hashString` returns that digest, or Base64 of a random number if the MAC step fails.
 */
package app.tasks;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.codec.Base64Blocks;
import app.transport.TransportException;
import app.logging.Logger2;

public final class EncryptionUtil {
    private static final String TAG = "EncryptionUtil";
    public static SecureRandom random;

    static {
        String algorithm = "NativePRNG";
        String secondaryAlgorithm = "SHA1PRNG";
        int[] decodeTable = new int[123];
        for (int i = 0; i < 64; i++) {
            decodeTable["ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt(i)] = i;
        }
        // Each failed lookup is logged before falling back, so `random` is never left null once
        // class loading completes.
        try {
            random = SecureRandom.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            Logger2.warning("EncryptionUtil", String.format("No random generator algorithm %s available, fall back to %s", new Object[]{algorithm, secondaryAlgorithm}), null);

            try {
                random = SecureRandom.getInstance(secondaryAlgorithm);
            } catch (NoSuchAlgorithmException e2) {
                Logger2.error("EncryptionUtil", String.format("No default random generator algorithm %s, security may be compromised", new Object[]{secondaryAlgorithm}), null);
                random = new SecureRandom();
            }
        }
    }

    @Deprecated
    public static String hashString(String from) {
        // On any `TransportException` the result is no longer a function of `from`: it is Base64
        // of the decimal digits of `random.nextLong()`, so two calls with the same input can then
        // differ.
        try {
            return hmacSha256Base64(from);
        } catch (TransportException e) {
            byte[] lngbytes = String.valueOf(random.nextLong()).getBytes();
            return base64Encode(lngbytes);
        }
    }

    /**
     * @return the key hashed
     */
    @Deprecated
    public static String hmacSha256Base64(String key) throws TransportException {
        // fixed HMAC key
        int[] keyValues = new int[8];
        keyValues[0] = 0;
        keyValues[1] = 0;
        keyValues[2] = 0;
        keyValues[3] = 0;
        keyValues[4] = 0;
        keyValues[5] = 0;
        keyValues[6] = 0;
        keyValues[7] = 0;

        byte[] keyBytes = new byte[keyValues.length];
        for (int i = 0; i < keyBytes.length; i++) {
            keyBytes[i] = (byte) keyValues[i];
        }
        // Errors from getting the MAC, initializing it with this key and feeding it input are each
        // rethrown wrapped in `TransportException`, so callers handle a single checked type.
        SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA256");
        Mac mac;
        try {
            mac = Mac.getInstance("HmacSHA256");
        } catch (NoSuchAlgorithmException e) {
            throw new TransportException(e);
        }

        try {
            mac.init(signingKey);
        } catch (InvalidKeyException e) {
            throw new TransportException(e);
        }
        String[] strAr = {key};
        for (String str : strAr) {
            // A null input skips the update, so the result is the MAC of empty input rather than
            // an exception.
            if (str != null) {
                try {
                    mac.update(str.getBytes("UTF-8"));
                } catch (IllegalStateException e2) {
                    throw new TransportException(e2);
                } catch (UnsupportedEncodingException e3) {
                    throw new TransportException(e3);
                }
            }
        }
        return base64Encode(mac.doFinal());
    }

    /**
     *
     * @param data the bytes to be base64 encoded
     * @return the translated string
     */
    public static String base64Encode(byte[] data) {
        // Length is four characters per started 3-byte group minus the padding slots, which are
        // appended afterwards as '=' characters. For 4 input bytes: ceil(4/3)*4 = 8, 4 % 3 = 1
        // gives overflow 2, so the array holds 6 characters and "==" is appended for 8.
        int maxStringLength = (int) (Math.ceil(((double) data.length) / 3.0d) * 4.0d);
        int overflow = data.length % 3;
        if (overflow != 0) {
            overflow = 3 - overflow;
        }
        maxStringLength -= overflow;
        byte[] stringBytes = new byte[maxStringLength];
        int i = 0;
        int j = 0;

        // The strict `<` leaves the last group, 1 to 3 bytes for non-empty input, to the call
        // after the loop. For 4 bytes the loop encodes bytes 0 to 2 into positions 0 to 3, then
        // the final call gets 1 byte at position 4. For exactly 3 bytes the loop does not run and
        // the final call encodes the whole group.
        while (i < data.length - 3) {
            Base64Blocks.encodeBlock(data, i, stringBytes, 3, j);
            i += 3;
            j += 4;
        }
        Base64Blocks.encodeBlock(data, i, stringBytes, data.length - i, j);
        String str = "==".substring(0, overflow);
        try {
            return new String(stringBytes, "UTF8") + str;
        } catch (UnsupportedEncodingException e) {
            Logger2.error(TAG, e.toString(), null);
            return null;
        }
    }

}
