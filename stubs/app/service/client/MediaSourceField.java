// Thrift fields of the Fling player's setMediaSource request, in the order the client writes them.
package app.service.client;

import frame.FieldHeader;

public final class MediaSourceField {
    public static final FieldHeader url = new FieldHeader("url", (byte) 11, (short) 1);
    public static final FieldHeader contentType = new FieldHeader("contentType", (byte) 11, (short) 2);
    public static final FieldHeader autoPlay = new FieldHeader("autoPlay", (byte) 2, (short) 3);
    public static final FieldHeader loop = new FieldHeader("loop", (byte) 2, (short) 4);
    public static final FieldHeader title = new FieldHeader("title", (byte) 11, (short) 5);

    private MediaSourceField() {
    }
}
