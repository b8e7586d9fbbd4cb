// Thrift fields of the Fling player's seek request.
package app.service.client;

import frame.FieldHeader;

public final class SeekField {
    public static final FieldHeader mode = new FieldHeader("mode", (byte) 8, (short) 1);
    public static final FieldHeader position = new FieldHeader("position", (byte) 10, (short) 2);

    private SeekField() {
    }
}
