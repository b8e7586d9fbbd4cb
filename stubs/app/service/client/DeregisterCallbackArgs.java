// The arguments of the WhisperLink registrar's deregisterCallback call: its Thrift field headers.
package app.service.client;

import frame.FieldHeader;

public final class DeregisterCallbackArgs {
    public static final FieldHeader CALLBACK_FIELD = new FieldHeader("callback", (byte) 12, (short) 1);
}
