// Base64 block encoder: turns 1 to 3 bytes into 2 to 4 characters, without padding.
package app.codec;

import java.util.Arrays;
import java.util.Base64;

public final class Base64Blocks {
    private Base64Blocks() {
    }

    public static void encodeBlock(byte[] source, int offset, byte[] target, int length, int targetOffset) {
        byte[] encoded = Base64.getEncoder().withoutPadding().encode(Arrays.copyOfRange(source, offset, offset + length));
        System.arraycopy(encoded, 0, target, targetOffset, encoded.length);
    }
}
