// The arguments of the WhisperLink registrar's getConnectionInfo call: its Thrift field headers.
package app.service.client;

import frame.FieldHeader;

public final class GetConnectionInfoArgs {
    public static final FieldHeader CONNECTION_ID_FIELD = new FieldHeader("connectionId", (byte) 11, (short) 1);
}
