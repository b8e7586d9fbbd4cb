// Thrift field of the Fling player's addStatusCallback request: the callback to register.
package app.service.client;

import frame.FieldHeader;

public final class ClientFieldId {
    public static final FieldHeader callbackSlot = new FieldHeader("callback", (byte) 12, (short) 1);

    private ClientFieldId() {
    }
}
