// The arguments of the WhisperLink registrar's registerCallback call: its Thrift field headers, and its values.
package app.service.client;

import frame.FieldHeader;

public final class RegisterCallbackArgs {
    public static final FieldHeader USER_CB_FIELD = new FieldHeader("userCb", (byte) 11, (short) 1);
    public static final FieldHeader LISTENER_CB_FIELD = new FieldHeader("listenerCb", (byte) 11, (short) 2);
    public static final FieldHeader CB_PORT_FIELD = new FieldHeader("cbPort", (byte) 8, (short) 3);
    public static final FieldHeader TIMEOUT_FIELD = new FieldHeader("timeout", (byte) 6, (short) 4);
    public static final FieldHeader CB_FLAGS_FIELD = new FieldHeader("cbFlags", (byte) 8, (short) 5);

    public final String userCb;
    public final String listenerCb;
    public final int cbPort;
    public final short timeout;
    public final int cbFlags;

    public RegisterCallbackArgs(String userCb, String listenerCb, int cbPort, short timeout, int cbFlags) {
        this.userCb = userCb;
        this.listenerCb = listenerCb;
        this.cbPort = cbPort;
        this.timeout = timeout;
        this.cbFlags = cbFlags;
    }
}
