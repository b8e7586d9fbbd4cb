/*
 * Holds a byte array, a separately supplied length and a flag in public final fields.
 */
package app.startup;

public final class FramePayload {
    public final byte[] data;
    public final boolean flag;
    public final int length;

    public FramePayload(int i, byte[] bArr, boolean z) {
        this.length = i;
        this.data = bArr;
        this.flag = z;
    }
}
