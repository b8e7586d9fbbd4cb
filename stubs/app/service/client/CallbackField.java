// Thrift field of the Fling player's removeStatusCallback request: the callback to drop.
package app.service.client;

import frame.FieldHeader;

public final class CallbackField {
    public static final FieldHeader secondSlot = new FieldHeader("callback", (byte) 12, (short) 2);

    private CallbackField() {
    }
}
