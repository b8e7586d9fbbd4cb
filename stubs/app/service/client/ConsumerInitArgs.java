// The arguments of the WhisperLink registrar's consumerInit call: its Thrift field headers.
package app.service.client;

import frame.FieldHeader;

public final class ConsumerInitArgs {
    public static final FieldHeader APP_ID_FIELD = new FieldHeader("appId", (byte) 11, (short) 1);
}
